/*
 * Applies flow emissions to CategoryFragment's views and adapters, choosing the handling by the
 * kind given at construction. With kind 0, as observeCategoryState passes, a SuccessResult fills
 * categoryTypeAdapter. On first load it also selects the first type by writing its id to the
 * adapter payload, and its id and slug to shared preferences, where onRefresh later reads the
 * slug. Any other kind treats values as video list states and shows one of the empty, shimmer,
 * list or error views. Both success paths clear the pull-to-refresh spinner one second later.
 */
package com.prilano.flix.features.category.presentation.ui.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View

import com.prilano.flix.features.category.domain.CategoryType
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryUiStateEmpty
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryUiStateLoading
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategoryErrorState
import com.prilano.flix.features.category.presentation.ui.viewmodel.CategorySuccessState

import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Values are typed Any?, so each branch matches by type, and an unmatched value is ignored apart
 * from the view reset in the video branch.
 */
class CategoryStateCollector(private val fragment: CategoryFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Category type list results
                when (value) {
                    is LoadingState -> Log.d("fetch-type", "loading: ...........")
                    is ErrorResponse2 -> Log.d("fetch-type", "Error: ${value.message}")
                    is SuccessResult<*> -> {
                        fragment.categoryTypeAdapter.items = value.data as List<CategoryType>
                        fragment.categoryTypeAdapter.notifyDataSetChanged()
                        // Selection happens only while payload is still null and the list has
                        // items, so later reloads keep an existing payload; e.g. a first result
                        // whose element 0 has id 7 sets payload to 7 and stores 7 with that
                        // element's slug.
                        if (fragment.categoryTypeAdapter.payload == null && (value.data as List<CategoryType>).isNotEmpty()) {
                            fragment.categoryTypeAdapter.apply {
                                payload = (value.data as List<CategoryType>)[0].id
                                notifyDataSetChanged()
                            }
                            fragment.getSharedPref().edit().apply {
                                putLong("selected_type_id", (value.data as List<CategoryType>)[0].id)
                                putString(
                                    "selected_type_slug",
                                    (value.data as List<CategoryType>)[0].slug
                                )
                                apply()
                            }
                        }
                        // The spinner is cleared on the main looper after 1000 ms; binding is read
                        // when the block runs, so a null binding at that point skips it.
                        Handler(Looper.getMainLooper()).postDelayed(
                            {
                                // remove refreshing
                                fragment.binding?.refreshLayout?.isRefreshing = false
                            }, 1000L
                        )
                    }
                }
            }
            else -> {
                // Category video list states
                fragment.binding?.apply {
                    // Every view is hidden first so each state turns on only its own; a value
                    // matching no branch leaves all four hidden.
                    layoutShimmer.root.visibility = View.GONE
                    layoutEmpty.root.visibility = View.GONE
                    shimmerView.visibility = View.GONE
                    recyclerView.visibility = View.GONE

                    when (value) {
                        is CategoryUiStateEmpty -> {
                            layoutEmpty.root.visibility = View.VISIBLE
                        }

                        is CategoryUiStateLoading -> {
                            // Show loading state
                            shimmerView.visibility = View.VISIBLE
                            // Starts the shimmer animation. Every branch after this one stops it.
                            shimmerView.startShimmer()
                        }

                        is CategorySuccessState -> {
                            // Show success state with data
                            val data = value.data
                            // An empty success list shows the same empty layout as
                            // CategoryUiStateEmpty, and the adapter keeps its previous items.
                            if (data.isEmpty()) {
                                layoutEmpty.root.visibility = View.VISIBLE
                            } else {
                                recyclerView.visibility = View.VISIBLE
                                fragment.categoryVideoAdapter.items = data
                                fragment.categoryVideoAdapter.notifyDataSetChanged()
                            }

                            shimmerView.stopShimmer()

                            Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    // remove refreshing
                                    fragment.binding?.refreshLayout?.isRefreshing = false
                                }, 1000L
                            )
                        }

                        is CategoryErrorState -> {
                            // Show error state with message
                            layoutShimmer.root.visibility = View.VISIBLE
                            shimmerView.stopShimmer()
                            layoutShimmer.errorText.text = value.message
                        }
                    }
                }
            }
        }
    }
}
