/*
 * Turns loading, success and error results into screen changes on a LiveChannelActivity, and the
 * integer type decides what the incoming value is. Type 0 takes results for the recommended
 * channel list. Type 1 takes results for the current live channel. Any other type treats the value
 * as a channel the user picked. Every branch works through the activity's binding, its recommended
 * adapter and its playback methods, so the binding must be set before a value arrives, or the !!
 * calls throw.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.view.View
import android.widget.Toast
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult
import com.prilano.flix.features.video.domain.LiveRecommendData
import com.prilano.flix.features.video.domain.LiveRecommendResponse
import com.prilano.flix.features.video.domain.LiveResponse

/**
 * A one-argument function, so an instance can be passed wherever a (T) -> Unit is expected. T is
 * only checked by the casts inside invoke.
 */
class LiveChannelStateHandler<T>(
    val activity: LiveChannelActivity,
    val type: Int
) : Function1<T, Unit> {

    /**
     * The value must match the type: an ApiResult for 0 and 1, and a LiveRecommendData otherwise.
     * A value of another class fails the cast and throws.
     */
    override fun invoke(value: T) {
        when (type) {
            // State of the recommended channels list
            0 -> {
                when (val result = value as ApiResult<LiveRecommendResponse>) {
                    is SuccessResult -> {
                        val liveRecommendData = result.data.liveRecommendData
                        // A null list changes no views. An empty list shows the empty panel
                        // instead of the list.
                        if (liveRecommendData != null) {
                            if (liveRecommendData.isNotEmpty()) {
                                activity.hideLoading()
                                // The loading state hid the list behind the list shimmer.
                                activity.binding!!.shimmerLayout.stopShimmer()
                                activity.binding!!.shimmerLayout.visibility = View.GONE
                                activity.binding!!.recommendedList.visibility = View.VISIBLE
                                val adapter = activity.recommendedAdapter
                                // Both fields get the same full list from the response.
                                adapter.allChannels = liveRecommendData
                                adapter.channels = liveRecommendData
                                // Finds the slug selected before the refresh in the new list. For
                                // example, slugs [a, b, c] with selectedSlug b give 1. A slug no
                                // longer present gives -1, and then no channel is re-selected.
                                adapter.selectedPosition =
                                    liveRecommendData.indexOfFirst { it.slug == adapter.selectedSlug }
                                adapter.notifyDataSetChanged()
                                // Re-select the channel that was selected before the refresh
                                if (adapter.selectedPosition != -1) {
                                    adapter.onChannelSelected?.invoke(adapter.channels[adapter.selectedPosition])
                                }
                            } else {
                                // For an empty list, the shimmer, the list and the error panel are
                                // hidden, and only the empty panel is shown.
                                activity.binding!!.shimmerLayout.stopShimmer()
                                activity.binding!!.shimmerLayout.visibility = View.GONE
                                activity.binding!!.recommendedList.visibility = View.GONE
                                activity.binding!!.recommendedError.root.visibility = View.GONE
                                activity.binding!!.recommendedEmpty.root.visibility = View.VISIBLE
                            }
                        }
                    }

                    is ErrorResponse2 -> {
                        // The errors field is shown in its string form.
                        val message = result.errors.toString()
                        activity.binding!!.shimmerLayout.stopShimmer()
                        activity.binding!!.shimmerLayout.visibility = View.GONE
                        activity.binding!!.recommendedList.visibility = View.GONE
                        activity.binding!!.recommendedError.root.visibility = View.VISIBLE
                        activity.binding!!.recommendedError.errorText.text = message
                        // The retry button is bound again on each error, with code 0 passed to
                        // LiveChannelClickListener.
                        activity.binding!!.recommendedError.retryButton.setOnClickListener(
                            LiveChannelClickListener(activity, 0)
                        )
                    }

                    // Puts the shimmer in place of the list and the error panel until the next
                    // result arrives.
                    LoadingState -> {
                        activity.binding!!.shimmerLayout.visibility = View.VISIBLE
                        activity.binding!!.recommendedList.visibility = View.GONE
                        activity.binding!!.recommendedError.root.visibility = View.GONE
                    }
                }
            }

            // State of the current live channel
            1 -> {
                when (val result = value as ApiResult<LiveResponse>) {
                    is SuccessResult -> {
                        val liveData = result.data.liveData
                        activity.hideLoading()
                        // With null live data the name is set to null, which a TextView shows as
                        // empty text.
                        activity.binding!!.channelName.text = liveData?.name
                        // Playback starts only when live data exists and isShow is true. Otherwise
                        // the player is released and the poster is shown.
                        if (liveData != null && liveData.isShow) {
                            activity.binding!!.playerView.visibility = View.VISIBLE
                            activity.binding!!.posterLayout.visibility = View.GONE
                            activity.binding!!.errorView.visibility = View.GONE
                            activity.startPlayback(
                                liveData.playTime,
                                liveData.playToken,
                                liveData.url,
                                liveData.image
                            )
                            // Title and poster image come from the same live data and are set
                            // after startPlayback is called.
                            activity.titleView.text = liveData.name
                            activity.loadImage(liveData.image, activity.binding!!.posterImage)
                        } else {
                            activity.player?.release()
                            activity.binding!!.playerView.visibility = View.GONE
                            activity.binding!!.errorView.visibility = View.GONE
                            activity.binding!!.posterLayout.visibility = View.VISIBLE
                            activity.loadImage(liveData?.image, activity.binding!!.posterImage)
                            // The poster's play button goes to LiveChannelClickListener with code
                            // 1.
                            activity.binding!!.posterPlayButton.setOnClickListener(
                                LiveChannelClickListener(activity, 1)
                            )
                            // The activity is passed as lifecycle owner, so the callback is
                            // removed when the activity is destroyed. While it is enabled, it runs
                            // ahead of enabled callbacks that were added before it.
                            activity.onBackPressedDispatcher.addCallback(
                                activity,
                                LiveChannelBackCallback(activity, 0)
                            )
                        }
                    }

                    is ErrorResponse2 -> {
                        // On error the loading state is cleared and the result's message is shown
                        // as a short toast. The player, poster and error views stay as they were.
                        activity.hideLoading()
                        Toast.makeText(activity, result.message, Toast.LENGTH_SHORT).show()
                    }

                    // Loading results for the live channel change nothing here.
                    LoadingState -> {}
                }
            }

            // A channel picked from the recommended list
            else -> {
                // The player view is shown and the poster and error views are hidden before
                // loadChannel gets the picked slug and type.
                val channel = value as LiveRecommendData
                activity.binding!!.playerView.visibility = View.VISIBLE
                activity.binding!!.posterLayout.visibility = View.GONE
                activity.binding!!.errorView.visibility = View.GONE
                activity.loadChannel(channel.slug, channel.type)
            }
        }
    }
}
