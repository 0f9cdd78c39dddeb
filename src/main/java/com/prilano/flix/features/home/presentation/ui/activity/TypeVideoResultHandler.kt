/*
 * Receives the results of the type-video screen and routes each by mode: a tapped channel, a
 * search state update, or a tapped search result. Both tap paths check whether OTP verification is
 * done and then open either VideoActivity with the item's fields or LoginActivity, each with a
 * fade transition. The search path switches the activity's shimmer, search list, main list, empty
 * and error layouts to match a loading, success or error result, and on success fills the search
 * adapter. All of the screen's state is read through the activity, so the handler keeps none of
 * its own.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.app.ActivityOptions
import android.content.Intent
import android.view.View
import app.video.model.Video
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.LoginActivity
import com.prilano.flix.features.search.domain.SearchData
import com.prilano.flix.features.search.domain.SearchResponse
import com.prilano.flix.features.video.presentation.ui.activity.VideoActivity
import app.net.ActivityTransitionHelper

/**
 * One handler serves three callbacks selected by mode, and value is cast to the type that mode
 * expects, so a wrong type throws ClassCastException.
 */
class TypeVideoResultHandler(
    val activity: TypeVideoActivity,
    val mode: Int // 0 = onChannelClick, 1 = stateflow, otherwise sendResultEvent
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (mode) {

            0 -> { // onChannelClick
                // Mode 0 expects a Video; its fields become intent extras below.
                val channel = value as Video
                // Until OTP verification is done, a tap leads to login instead of the video
                // screen.
                if (activity.tokenManager.isOtpVerified()) {
                    val intent =
                        Intent(activity, VideoActivity::class.java).apply {

                            putExtra("name", channel.name)
                            putExtra(
                                "created_at", channel.createdAt
                            )
                            putExtra(
                                "image", channel.image
                            )
                            putExtra(
                                "type", channel.type
                            )
                            putExtra(
                                "category_slug", channel.slug
                            )
                        }
                    // The bundle built from the transition helper is passed as start options for
                    // the new activity.
                    activity.startActivity(
                        intent,
                        (ActivityTransitionHelper.create(activity).c as ActivityOptions).toBundle()
                    )
                    // Fade animations are applied right after startActivity, for the transition
                    // into the opened screen.
                    activity.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                } else {
                    val intent =
                        Intent(activity, LoginActivity::class.java)
                    activity.startActivity(
                        intent,
                        (ActivityTransitionHelper.create(activity).c as ActivityOptions).toBundle()
                    )
                    activity.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                }
            }

            1 -> { // stateflow
                // The cast is unchecked at runtime for the generic type, so a non-SearchResponse
                // payload fails only later, when event.data is used as one.
                val event = value as ApiResult<SearchResponse>
                when (event) {
                    is LoadingState -> {
                        // While loading, the shimmer placeholder replaces the search list; the
                        // main list, empty and error layouts keep their current visibility.
                        activity.binding.shimmerLayout.visibility = View.VISIBLE
                        activity.binding.shimmerLayout.startShimmer()
                        activity.binding.searchRecyclerView.visibility = View.GONE
                    }

                    is SuccessResult -> {
                        val response = event.data
                        // An empty result list shows the empty layout and hides both lists and the
                        // error layout, so nothing stale from an earlier search stays on screen.
                        if (response.searchData.isEmpty()) {
                            activity.binding.shimmerLayout.visibility = View.GONE
                            activity.binding.shimmerLayout.stopShimmer()
                            activity.binding.searchRecyclerView.visibility = View.GONE
                            activity.binding.recyclerView.visibility = View.GONE
                            activity.binding.emptyLayout.root.visibility = View.VISIBLE
                            activity.binding.errorLayout.root.visibility = View.GONE
                        } else {
                            activity.binding.shimmerLayout.visibility = View.GONE
                            activity.binding.shimmerLayout.stopShimmer()
                            // New results are handed to the adapter before the search list is made
                            // visible.
                            activity.searchAdapter.updateData(response.searchData)
                            activity.binding.searchRecyclerView.visibility = View.VISIBLE
                            activity.binding.recyclerView.visibility = View.GONE
                            activity.binding.emptyLayout.root.visibility = View.GONE
                            activity.binding.errorLayout.root.visibility = View.GONE
                        }
                    }

                    is ErrorResponse2 -> {
                        // The error branch shows the error layout with the response's errors text
                        // and stops the shimmer; it sets no other view's visibility.
                        activity.binding.errorLayout.root.visibility = View.VISIBLE
                        activity.binding.shimmerLayout.stopShimmer()
                        activity.binding.shimmerLayout.visibility = View.GONE
                        activity.binding.errorLayout.errorMessage.text = event.errors
                    }
                }
            }

            else -> { // sendResultEvent
                // This path expects a SearchData, and it writes the same five extra keys as the
                // channel path, so VideoActivity gets the same fields from either source.
                val item = value as SearchData
                // The same verification gate as the channel path: login opens when OTP
                // verification is not done.
                if (activity.tokenManager.isOtpVerified()) {
                    val intent =
                        Intent(activity, VideoActivity::class.java).apply {
                            putExtra("name", item.name)
                            putExtra(
                                "created_at", item.createdAt
                            )
                            putExtra("image", item.image)
                            putExtra("type", item.type)
                            putExtra(
                                "category_slug", item.slug
                            )
                        }
                    activity.startActivity(
                        intent,
                        (ActivityTransitionHelper.create(activity).c as ActivityOptions).toBundle()
                    )
                    activity.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                } else {
                    val intent =
                        Intent(activity, LoginActivity::class.java)
                    activity.startActivity(
                        intent,
                        (ActivityTransitionHelper.create(activity).c as ActivityOptions).toBundle()
                    )
                    activity.overridePendingTransition(
                        R.anim.fade_in,
                        R.anim.fade_out
                    )
                }
            }
        }
    }
}
