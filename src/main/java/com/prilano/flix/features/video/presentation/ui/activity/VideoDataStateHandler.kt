/*
 * Applies results from the video screen's data sources to the activity's views, using one handler
 * instance per source, chosen by type. Type 0 takes a picked recommended video, shows the player
 * area and loads that video's details. Type 1 takes the recommended-list ApiResult and switches
 * between the shimmer, empty, error and content layouts. Any other type takes the video-details
 * ApiResult and either starts playback or shows the premium prompt. Each branch casts value to the
 * type it expects, so a value of the wrong kind throws, and every binding access requires the
 * activity's binding to be non-null.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.util.Log
import android.view.View
import android.widget.Toast
import com.prilano.flix.features.video.domain.VideoRecommendResponse
import com.prilano.flix.features.video.domain.VideoRecommendedData
import com.prilano.flix.features.video.domain.VideoResponse
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState
import app.result.SuccessResult

class VideoDataStateHandler(
    val activity: VideoActivity,
    val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?)
    {
        when(type){
            0 ->{
                val videoData = value as VideoRecommendedData
                // Hides any premium prompt or error left from the previous video before its
                // details are requested.
                activity.binding!!.playerLayout.visibility = View.VISIBLE
                activity.binding!!.premiumLayout.visibility = View.GONE
                activity.binding!!.videoError.visibility = View.GONE
                activity.loadVideoDetails(videoData.slug, videoData.type)
            }
            1 ->{
                val result = value as ApiResult<*>
                when(result) {
                    is SuccessResult<*> -> {
                        val response = result.data as VideoRecommendResponse
                        val videos = response.videoRecommendData
                        // A null list changes nothing, so whatever layouts the loading state set
                        // stay visible.
                        if(videos != null){
                            if (videos.isNotEmpty()) {
                                activity.hideLoadingDelayed()
                                val adapter = activity.recommendedAdapter
                                adapter.videos = videos
                                // Position of the currently selected video in the new list, -1 if absent
                                adapter.selectedPosition = videos.indexOfFirst { it.slug == adapter.currentSlug }
                                // The whole list is redrawn because both the data and the
                                // selection changed.
                                adapter.notifyDataSetChanged()
                                val position = adapter.selectedPosition
                                // If the current slug is in the list, e.g. at index 2, that item
                                // is passed to the adapter's click callback as if it were tapped;
                                // otherwise nothing is selected automatically.
                                if (position != -1) {
                                    adapter.onItemClick?.invoke(adapter.videos[position])
                                }
                            } else {
                                // An empty list stops the loading shimmer and shows the empty
                                // layout inside the content area.
                                activity.binding!!.shimmerPlayer.stopShimmer()
                                activity.binding!!.shimmerPlayer.visibility = View.GONE
                                activity.binding!!.contentLayout.visibility = View.VISIBLE
                                activity.binding!!.errorLayout.root.visibility = View.GONE
                                activity.binding!!.emptyLayout.root.visibility = View.VISIBLE
                            }
                        }
                    }

                    is ErrorResponse2 -> {
                        val errorBody = result.errors
                        // The string form of the errors object is shown as-is and is also logged.
                        val message = errorBody.toString()
                        activity.binding!!.shimmerPlayer.stopShimmer()
                        activity.binding!!.shimmerPlayer.visibility = View.GONE
                        activity.binding!!.contentLayout.visibility = View.GONE
                        activity.binding!!.errorLayout.root.visibility = View.VISIBLE
                        activity.binding!!.errorLayout.text.text = message
                        // Retry uses VideoMenuClickListener type 1, which reloads the recommended
                        // list.
                        activity.binding!!.errorLayout.retry.setOnClickListener((VideoMenuClickListener(activity, 1)))
                        Log.d("recommended_error", errorBody.toString())
                    }

                    LoadingState -> {
                        // Only the shimmer is shown; content and error stay hidden until a result
                        // arrives.
                        activity.binding!!.shimmerPlayer.visibility = View.VISIBLE
                        activity.binding!!.contentLayout.visibility = View.GONE
                        activity.binding!!.errorLayout.root.visibility = View.GONE
                    }
                }
            }
            else ->{
                val videoState = value as ApiResult<*>
                when(videoState) {
                    is SuccessResult<*> -> {
                        val response = videoState.data as VideoResponse

                        val data = response.videoData
                        // Loading is hidden before isShow is checked, so it ends on both the
                        // playable path and the premium path.
                        activity.hideLoadingDelayed()
                        activity.binding!!.videoTitle.text = data?.name
                        // A null videoData leaves the title empty and takes the premium branch,
                        // because null == true is false.
                        if (data?.isShow == true) {
                            activity.binding!!.playerLayout.visibility = View.VISIBLE
                            activity.binding!!.premiumLayout.visibility = View.GONE
                            activity.binding!!.videoError.visibility = View.GONE
                            // The player is set up before the title and poster, using the
                            // response's play time, token, URL and image.
                            activity.setupPlayer(
                                playTime = data.playTime,
                                playToken = data.playToken,
                                playBackUrl = data.url,
                                posterUrl = data.image
                            )
                            activity.titleView.text = data.name

                            activity.loadPoster(data.image, activity.binding!!.posterImage)

                        } else {
                            // When the video is not playable, any existing player is released and
                            // the premium prompt with the poster is shown instead.
                            activity.player?.release()
                            activity.binding!!.playerLayout.visibility = View.GONE
                            activity.binding!!.videoError.visibility = View.GONE

                            activity.binding!!.premiumLayout.visibility = View.VISIBLE
                            activity.loadPoster(data?.image, activity.binding!!.posterImage)
                            // The activate button opens STBActivity through VideoMenuClickListener
                            // type 0.
                            activity.binding!!.activateButton.setOnClickListener(
                                (VideoMenuClickListener(
                                    activity,
                                    0
                                ))
                            )

                            // The callback is registered with the activity as its lifecycle owner,
                            // so it is removed when the activity is destroyed;
                            // VideoActivityBackCallback type 0 handles back presses meanwhile.
                            activity.onBackPressedDispatcher.addCallback(
                                activity,
                                VideoActivityBackCallback(activity, 0)

                            )
                        }

                    }

                    is ErrorResponse2 -> {
                        // An error only hides loading and shows a short toast; the current views
                        // stay as they were.
                        activity.hideLoadingDelayed()
                        val message = videoState.message
                        Toast.makeText(
                            activity,
                            message,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                    // A loading state for the details changes nothing here.
                    LoadingState -> {
                    }
                }
            }
        }
        }
}
