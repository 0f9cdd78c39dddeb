package refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.gms.tasks.OnSuccessListener
import com.prilano.flix.features.home.presentation.ui.activity.TypeVideoActivity

/**
 * Kind 27: pull-to-refresh of TypeVideoActivity, which reloads the list in the stored order.
 * Kind 28: success of a notification's "seen" update, handed to its callback.
 */
class SwipeRefreshListener(val kind: Int, val target: Any) : SwipeRefreshLayout.OnRefreshListener, OnSuccessListener<Any?> {

    /**
     * Used only for kind 27; the target must then be a TypeVideoActivity.
     */
    override fun onRefresh() {
        val activity = target as TypeVideoActivity
        activity.categoryViewModel.loadFilteredCategories(
            activity.typeSlug, if (activity.sharedPref.getBoolean("sort_order_selected", true)) "ASC" else "DESC"
        )
        // The spinner is cleared immediately, not when the load finishes.
        activity.binding.categoryVideoSRL.isRefreshing = false
    }

    /**
     * For kind 28 the target must be a one-argument function.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        (target as (Any?) -> Any?).invoke(result)
    }
}
