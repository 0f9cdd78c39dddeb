/*
 * Applies values from the home screen's flows to the fragment's views. In mode 0 each value is a
 * type-list ApiResult. A non-empty success fills the type adapter and rebuilds one dot view per
 * four types in the indicator layout, while loading and error results are only logged. Every
 * success in that mode queues a mode 0 RefreshRunnable one second later. Other modes read a
 * HomeUiState: they hide every section, show the one matching the state, and queue a mode 1
 * refresh after each success.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import com.prilano.flix.features.home.presentation.viewmodel.ErrorState
import com.prilano.flix.features.home.presentation.viewmodel.HomeUiState
import com.prilano.flix.features.home.presentation.viewmodel.IdleHomeState
import com.prilano.flix.features.home.presentation.viewmodel.LoadingHomeState
import com.prilano.flix.features.home.presentation.viewmodel.SuccessState
import kotlinx.coroutines.flow.FlowCollector
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.features.home.domain.response.HomeVideoCategory
import com.prilano.flix.features.home.domain.response.Types

// Mode 0 collects the fetched types, any other mode collects the home UI state.
class StateCollector (
    private val fragment: HomeFragment,
    private val mode: Int
) : FlowCollector<Any>{
    /**
     * The value is cast to ApiResult or HomeUiState by mode, so a mismatched flow throws a
     * ClassCastException.
     */
    override suspend fun emit(value: Any) {
        when(mode){
            0 -> {
                // This when has no else branch, so any other ApiResult subtype is ignored without
                // a refresh.
                when(val result = value as ApiResult<*>){
                    is SuccessResult<*> -> {
                        // An empty list leaves the adapter and the old dots untouched, but it
                        // still reaches the refresh scheduled below.
                        if ((result.data as List<*>).isNotEmpty()){
                            // The cast is unchecked, so elements that aren't Types fail only when
                            // read, as data[0].name in the log line is.
                            val data = result.data as List<Types>
                            Log.d("fetch-type", "success: ${data[0].name}")
                            fragment.typeAdapter.items = data
                            fragment.typeAdapter.notifyDataSetChanged()
                            // One page indicator for every four types
                            val indicatorCount = data.size / 4
                            with(fragment.binding!!){
                                // Clearing first stops repeated successes from stacking duplicate
                                // dots.
                                indicatorLayout.removeAllViews()
                                for(i in 0 until indicatorCount){
                                    val indicator = View(fragment.requireContext()).apply {
                                        layoutParams = LinearLayout.LayoutParams(
                                            fragment.dpToPx(8),
                                            fragment.dpToPx(8)
                                        ).apply {
                                            setMargins(fragment.dpToPx(4), 0, fragment.dpToPx(4), 0)
                                        }
                                        // The first dot gets one background resource and every
                                        // later dot gets the other.
                                        setBackgroundResource(if (i == 0) 2131231062 else 2131231063)
                                    }
                                    fragment.binding!!.indicatorLayout.addView(indicator)
                                }
                                fragment.updateIndicators()
                            }
                        }
                        // Each success, empty or not, queues a mode 0 RefreshRunnable on the main
                        // thread after 1000 ms.
                        Handler(Looper.getMainLooper()).postDelayed(RefreshRunnable(fragment, 0), 1000)
                    }
                    is LoadingState -> {
                        Log.d("fetch-type", "loading: ...........")
                    }
                    is ErrorResponse2 -> {
                        Log.d("fetch-type", "Error: ${result.message}")
                    }
                }
            }
            else -> {
                val result = value as HomeUiState
                // A null binding skips the whole update, where the binding!! calls in mode 0 would
                // throw.
                fragment.binding?.let { binding ->
                    binding.errorLayout.errorContainer.visibility = View.GONE
                    binding.emptyLayout.emptyContainer.visibility = View.GONE
                    binding.loadingLayout.visibility = View.GONE
                    binding.contentLayout.visibility = View.GONE
                    when (result) {
                        is IdleHomeState -> {
                            binding.emptyLayout.emptyContainer.visibility = View.VISIBLE
                        }
                        is LoadingHomeState -> {
                            binding.loadingLayout.visibility = View.VISIBLE
                            // Only the loading state starts the shimmer; success and error stop
                            // it, and idle leaves it as it was.
                            binding.loadingLayout.startShimmer()
                        }
                        is SuccessState -> {
                            // A success with an empty list shows the same empty layout as the idle
                            // state.
                            if (result.data.isEmpty()) {
                                binding.emptyLayout.emptyContainer.visibility = View.VISIBLE
                            } else {
                                binding.contentLayout.visibility = View.VISIBLE
                                // The unchecked cast passes the list to the adapter unchanged.
                                fragment.homeCategoryAdapter.homeCategories = result.data as List<HomeVideoCategory?>
                                fragment.homeCategoryAdapter.notifyDataSetChanged()
                            }
                            binding.loadingLayout.stopShimmer()
                            // Only success queues a mode 1 refresh; the idle, loading and error
                            // branches schedule nothing.
                            Handler(Looper.getMainLooper()).postDelayed(
                                RefreshRunnable(
                                    fragment,
                                    1
                                ), 1000)
                        }
                        is ErrorState -> {
                            binding.errorLayout.errorContainer.visibility = View.VISIBLE
                            binding.loadingLayout.stopShimmer()
                            binding.errorLayout.errorMessage.text = result.message
                        }
                    }
                }
            }
        }

    }
}
