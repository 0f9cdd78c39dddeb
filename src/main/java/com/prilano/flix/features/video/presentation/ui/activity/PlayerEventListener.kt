/*
 * Keeps the live channel screen in step with media3 player events for one stream, given by its
 * image, play time, token and url. An error swaps the player for an error view whose retry button
 * replays the same stream. Play and pause icons follow isPlaying. The ready and buffering states
 * switch between the controls and the progress bar.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.view.View
import androidx.core.view.isVisible
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener(
    val activity: LiveChannelActivity,
    val image: String,
    val playTime: Long,
    val playToken: String,
    val url: String
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        // With a null binding, all of this error handling is skipped.
        activity.binding?.apply {
            playerView.visibility = View.GONE
            posterLayout.visibility = View.GONE
            errorView.visibility = View.VISIBLE
            errorMessage.text = error.message
            activity.loadImage(image, errorImage)

            // Retry uses mode 0 with the stored arguments, so it restarts the same stream on this
            // activity.
            retryButton.setOnClickListener(
                PlayRetryClickListener(
                    activity,
                    playTime,
                    playToken,
                    url,
                    image,
                    0
                )
            )

            activity.onBackPressedDispatcher.addCallback(activity, LiveChannelBackCallback(
                activity, 1))
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        activity.apply {
            // Exactly one of the play and pause icons is visible at a time.
            exoPlay.visibility = if (isPlaying) View.GONE else View.VISIBLE
            exoPause.visibility = if (isPlaying) View.VISIBLE else View.GONE
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        activity.apply {
            // Idle and ended states change nothing here.
            when (playbackState) {
                Player.STATE_READY -> {
                    playLayout.visibility = View.VISIBLE
                    binding!!.progressBar.visibility = View.GONE
                    // Each ready state registers another picture-in-picture back callback. The
                    // most recently added enabled callback handles back first.
                    onBackPressedDispatcher.addCallback(activity, PictureInPictureBackCallback(
                        activity, 0))
                }

                Player.STATE_BUFFERING -> {
                    playLayout.visibility = View.GONE
                    binding!!.progressBar.isVisible = true
                }

            }

        }
    }

}
