/*
 * Renders the category list's UI state onto the fragment's binding. Each emission first hides the
 * loading layout, the empty state, the shimmer and the list, then shows only the views that state
 * needs. A success also posts a TvChannelRefreshStopper with mode 0 to the main looper, to run one
 * second later. Nothing is drawn while the binding is null.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import com.prilano.flix.features.tv_channel.domain.TvChannelCategory
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.ErrorState
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.SuccessState
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelIdleState
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelLoadingState
import com.prilano.flix.features.tv_channel.presentation.ui.viewmodel.TvChannelUiState
import kotlinx.coroutines.flow.FlowCollector

class TvStateObserver(
    private val fragment: TvChannelFragment
) : FlowCollector<TvChannelUiState> {
    override suspend fun emit(value: TvChannelUiState) {
        with(fragment) {
            binding?.apply {
                loadingLayout.root.visibility = View.GONE
                emptyState.root.visibility = View.GONE
                shimmer.visibility = View.GONE
                recyclerView.visibility = View.GONE

                when (value) {
                    is TvChannelLoadingState -> {
                        // Loading shows only the shimmer and starts its animation, so a later
                        // state must stop it.
                        shimmer.visibility = View.VISIBLE
                        shimmer.startShimmer()
                    }

                    is SuccessState -> {
                        // An empty result shows the empty state and leaves the adapter holding
                        // whatever categories it had before.
                        if (value.data.isEmpty()) {
                            emptyState.root.visibility = View.VISIBLE
                        } else {
                            recyclerView.visibility = View.VISIBLE
                            categoryAdapter.apply {
                                // The adapter gets a whole new list with no diff, so
                                // notifyDataSetChanged redraws every row.
                                tvChannelCategories = value.data as List<TvChannelCategory?>
                                notifyDataSetChanged()
                            }
                        }
                        // The shimmer view is already hidden; this call ends its animation in both
                        // the empty and the filled case.
                        shimmer.stopShimmer()

                        Handler(Looper.getMainLooper()).postDelayed(
                            TvChannelRefreshStopper(fragment, 0),
                            1000
                        )
                    }

                    is TvChannelIdleState -> {
                        // Idle shows the same empty state as an empty success, but it leaves the
                        // shimmer animation as it was.
                        emptyState.root.visibility = View.VISIBLE
                    }

                    is ErrorState -> {
                        // Errors reuse the loading layout to show the message text, and the list
                        // stays hidden.
                        loadingLayout.root.visibility = View.VISIBLE
                        shimmer.stopShimmer()
                        loadingLayout.textLoading.text = value.message
                    }
                }
            }
        }
    }
}
