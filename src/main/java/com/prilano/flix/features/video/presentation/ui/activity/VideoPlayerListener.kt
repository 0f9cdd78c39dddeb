/*
 * Mirrors media3 player events onto VideoActivity's controls for one playback session. State
 * changes switch between the buffering indicator and the play layout and fill in duration and
 * position. Track changes save the selected quality, and errors show an error view with the poster
 * and a retry button. The constructor values exist so the retry can start the same session again.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks

class VideoPlayerListener(
    val activity: VideoActivity,
    val posterUrl: String,
    val playTime: Long,
    val playToken: String,
    val streamUrl: String?
) : Player.Listener {

    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            // Buffering
            2 -> {
                activity.playLayout.visibility = View.GONE
                activity.binding!!.bufferingIndicator.visibility = View.VISIBLE
            }

            // Ready
            3 -> {
                activity.playLayout.visibility = View.VISIBLE
                activity.binding!!.bufferingIndicator.visibility = View.GONE
                // player is read through a safe call, so with no player the text keeps its
                // previous value.
                activity.player?.duration?.let { duration ->
                    activity.exoDuration.text =
                        activity.formatDuration(duration)
                }
                activity.player?.currentPosition?.let { position ->
                    activity.exoPosition.text =
                        activity.formatDuration(position)
                }
                // Registered with the activity as lifecycle owner, so the callback is removed when
                // the activity is destroyed.
                activity.onBackPressedDispatcher.addCallback(
                    activity,
                    PictureInPictureBackCallback(activity, 1)
                )
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        // Only a non-null selected format is saved, so track changes with no video selection leave
        // the stored quality alone.
        val format = activity.getSelectedVideoFormat()

        if (format != null) {
            activity.saveQualityPreference(format)
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        activity.exoPlay.visibility = if (isPlaying) View.GONE else View.VISIBLE
        activity.exoPause.visibility = if (isPlaying) View.VISIBLE else View.GONE
    }

    override fun onPlayerError(error: PlaybackException) {
        // With no binding, the whole error display is skipped.
        activity.binding?.apply {
            Log.d("video_error", error.message.toString())
            loadingView.visibility = View.GONE
            playerSurface.visibility = View.GONE
            videoError.visibility = View.VISIBLE
            errorText.text = error.message

            activity.loadPoster(posterUrl, posterView)

            // Retry reuses the session's play time, token, stream and poster, so playback
            // restarts where it left off.
            retryButton.setOnClickListener(
                PlayRetryClickListener(
                    activity,
                    playTime,
                    playToken,
                    streamUrl.orEmpty(),
                    posterUrl,
                    1
                )
            )
            // The dispatcher calls the most recently added enabled callback first, so back on the
            // error screen reaches this one.
            activity.onBackPressedDispatcher.addCallback(
                activity,
                VideoActivityBackCallback(activity, 1)
            )
        }
    }
}
