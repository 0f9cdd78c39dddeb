/*
 * Holds the search screen's callbacks as lambdas with SearchActivity as receiver, plus a class
 * that routes one untyped value to one of them by variant number. A result click opens the video
 * screen for verified users and login otherwise. Load states switch between shimmer, list and
 * empty view, and type selection restarts searching through a new SearchQueryWatcher.
 */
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
internal val onTypesSelected: SearchActivity.(Set<String>) -> Unit = { selectedTypes ->
    Log.d("SelectedItems", selectedTypes.toString())
    binding.searchInput.text.clear()
    performSearch(binding.searchInput.text.toString(), selectedTypes.toString())
    val selectedIds = selectedTypes.toString()
    binding.searchInput.removeTextChangedListener(queryWatcher)
    queryWatcher = SearchQueryWatcher(this, selectedIds)
    binding.searchInput.addTextChangedListener(queryWatcher)
}

/**
 * Switches shimmer, list and empty view from the refresh load state only, and ignores append and
 * prepend states. Example: NotLoading with 0 items shows the empty view, and NotLoading with 3
 * items shows the list.
 */
internal val onLoadStates: SearchActivity.(CombinedLoadStates) -> Unit = { loadStates ->
    when (loadStates.refresh) {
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
            // The empty view needs both a finished refresh and an empty adapter, so an Error
            // refresh falls to the else branch and shows the list even with no items.
            if (loadStates.refresh is LoadState.NotLoading &&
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
            // An error shows its message as a toast, or "Unknown error" when the throwable has no
            // message, on top of the layout chosen above.
            if (loadStates.refresh is LoadState.Error) {
                val error = (loadStates.refresh as LoadState.Error).error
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
 * Only a user for whom tokenManager reports a verified OTP reaches the video screen with the
 * item's fields as extras. Anyone else goes to login with the same slide transition.
 */
internal val onResultClick: SearchActivity.(GlobalSearchItem) -> Unit = { item ->

    if (tokenManager.isOtpVerified()) {
        val intent = Intent(this, VideoActivity::class.java).apply {
            putExtra("name", item.name)
            putExtra("created_at", item.createdAt)
            putExtra("image", item.image)
            putExtra("type", item.type)
            putExtra("category_slug", item.slug)
        }
        startActivity(intent, (ActivityTransitionHelper.makeOptions(this).options as ActivityOptions).toBundle())
        // Called after startActivity so the slide animations replace the default transition for
        // this launch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    } else {
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent, (ActivityTransitionHelper.makeOptions(this).options as ActivityOptions).toBundle())
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}

/**
 * The search screen's callbacks as one Function1: variant 0 is a result click ([onResultClick]), 1 the
 * list's load states ([onLoadStates]) and 2 the chosen type chips ([onTypesSelected]).
 */
class SearchActivityCallback(val activity: SearchActivity, val variant: Int) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        // Any variant other than 0 or 1 counts as type selection. A value of the wrong type throws
        // ClassCastException at the cast, but the Set cast does not check element types.
        when (variant) {
            0 -> onResultClick(activity, value as GlobalSearchItem)
            1 -> onLoadStates(activity, value as CombinedLoadStates)
            else -> onTypesSelected(activity, value as Set<String>)
        }
    }
}
