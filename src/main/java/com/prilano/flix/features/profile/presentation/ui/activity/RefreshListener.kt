package com.prilano.flix.features.profile.presentation.ui.activity

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.prilano.flix.features.search.presentation.ui.SearchActivity

/**
 * Pull-to-refresh listener by kind; 2: the search results reload their pages (the
 * spinner stops once the new pages are handed over).
 */
class RefreshListener(private val kind: Int, private val target: Any) : SwipeRefreshLayout.OnRefreshListener {
    /**
     * kind is not read, and target must be a SearchActivity or this cast throws
     * ClassCastException.
     */
    override fun onRefresh() {
        (target as SearchActivity).searchAdapter.refresh()
    }
}
