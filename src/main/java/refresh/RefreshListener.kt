package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/** SwipeRefreshLayout's refresh listener as the web pages implement it (About: reload, Terms: reloadWebView). */
interface RefreshListener : SwipeRefreshLayout.OnRefreshListener {
    fun reload() {}
    fun reloadWebView() {}
    /**
     * Both defaults do nothing, so each page overrides only the method it uses.
     */
    override fun onRefresh() {
        reload()
        reloadWebView()
    }
}
