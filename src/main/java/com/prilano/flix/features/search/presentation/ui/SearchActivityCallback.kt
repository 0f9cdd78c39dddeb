package com.prilano.flix.features.search.presentation.ui

import android.app.ActivityOptions
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.search.domain.GlobalSearchItem
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity
import app.net.ActivityTransitionHelper

/**
 * Clears the query, runs one search with the chosen ids, then swaps the query watcher for one
 * bound to those ids, so only the latest ids are searched.
 */
internal val FIFTH: SearchActivity.(Set<String>) -> Unit = { p1 ->
    Log.d("SelectedItems", p1.toString())
    binding.searchInput.text.clear()
    performSearch(binding.searchInput.text.toString(), p1.toString())
    val selectedIds = p1.toString()
    binding.searchInput.removeTextChangedListener(queryWatcher)
    queryWatcher = SearchQueryWatcher(this, selectedIds)
    binding.searchInput.addTextChangedListener(queryWatcher)
}

/**
 * Shows shimmer while refreshing. Once the refresh ends, shows either the list or the empty state,
 * and toasts on error.
 */
internal val SIXTH: SearchActivity.(CombinedLoadStates) -> Unit = { p1 ->
    when (p1.refresh) {
        is LoadState.Loading -> {
            binding.shimmer.startShimmer()
            binding.shimmer.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
            binding.emptyState.emptyStateLayout.visibility =
                View.GONE
        }

        else -> {
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE
            // The empty state is shown only for a finished refresh with zero items. On an error
            // the list stays visible even when it is empty.
            if (p1.refresh is LoadState.NotLoading &&
                searchAdapter.itemCount == 0
            ) {
                binding.recyclerView.visibility =
                    View.GONE
                binding.emptyState.emptyStateLayout.visibility =
                    View.VISIBLE
            } else {
                binding.recyclerView.visibility =
                    View.VISIBLE
                binding.emptyState.emptyStateLayout.visibility =
                    View.GONE
            }
            if (p1.refresh is LoadState.Error) {
                val error = (p1.refresh as LoadState.Error).error
                // Falls back to a fixed text when the error has no message.
                Toast.makeText(
                    this,
                    error.message ?: "Unknown error",
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }
    }
}

/**
 * Users with OTP verified open the video screen with the item's fields as extras. Everyone else
 * goes to login.
 */
internal val TENTH: SearchActivity.(GlobalSearchItem) -> Unit = { p1 ->

    if (tokenManager.isOtpVerified()) {
        val intent = Intent(this, VideoActivity::class.java).apply {
            putExtra("name", p1.name)
            putExtra("created_at", p1.createdAt)
            putExtra("image", p1.image)
            putExtra("type", p1.type)
            putExtra("category_slug", p1.slug)
        }
        // The options cast throws if the helper returns anything other than ActivityOptions.
        startActivity(intent, (ActivityTransitionHelper.makeOptions(this).options as ActivityOptions).toBundle())
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    } else {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent, (ActivityTransitionHelper.makeOptions(this).options as ActivityOptions).toBundle())
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}

/**
 * The search screen's callbacks as one Function1: variant 0 is a result click ([TENTH]), 1 the
 * list's load states ([SIXTH]) and 2 the chosen type chips ([FIFTH]).
 */
class SearchActivityCallback(val activity: SearchActivity, val variant: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (variant) {
            0 -> TENTH(activity, p1 as GlobalSearchItem)
            1 -> SIXTH(activity, p1 as CombinedLoadStates)
            else -> FIFTH(activity, p1 as Set<String>)
        }
    }
}
