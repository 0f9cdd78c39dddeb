/*
 * Reacts to Media3 player events for MusicActivity. Every callback first pushes the controller's
 * state to the activity's view model. State and play/pause changes then toggle the progress bar
 * and the play button. They also drive a listening timer kept in the activity's startTimeMs,
 * elapsedTimeMs and isTiming fields.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Toast
import com.prilano.flix.R
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.session.MediaController

class MusicPlayerListener(
    val activity: MusicActivity,
    val controller: MediaController,
) : Player.Listener {
    /**
     * The when handles only the four Player.STATE_* values, so any other int only triggers the
     * view model update.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        activity.viewModel.updatePlayback(controller)
        when (playbackState) {
            // Idle
            1 -> {
                activity.stopTimer()
            }

            // Ready
            3 -> {
                // binding must be non-null whenever a state callback arrives, because the !!
                // throws a NullPointerException otherwise.
                activity.binding!!.progressBar.visibility = View.GONE
                activity.updatePlayButton(controller.isPlaying)
                // The isTiming check stops a repeated READY report from moving the start point
                // while the timer already runs.
                if (controller.isPlaying && !activity.isTiming) {
                    // Backdating the start by the time already counted lets one subtraction later
                    // give the total. With 5000 ms counted and elapsedRealtime at 100000,
                    // startTimeMs becomes 95000, and a reading at 112000 gives 17000 ms.
                    activity.startTimeMs = SystemClock.elapsedRealtime() - activity.elapsedTimeMs
                    activity.isTiming = true
                }
            }

            // Buffering
            2 -> {
                activity.binding!!.progressBar.visibility = View.VISIBLE
                activity.stopTimer()
            }

            // Ended
            4 -> {
                activity.binding!!.imageView.setImageResource(R.drawable.ic_play)
                activity.binding!!.progressBar.visibility = View.GONE
                activity.stopTimer()
                if (activity.isTiming) {
                    activity.elapsedTimeMs = SystemClock.elapsedRealtime() - activity.startTimeMs
                }
                // This is Long division, so it truncates: 17999 ms is reported as 17 seconds.
                val totalListenedSeconds = activity.elapsedTimeMs / 1000
                Toast.makeText(
                    activity,
                    "Total listened time: $totalListenedSeconds seconds",
                    Toast.LENGTH_SHORT
                ).show()
                Log.e(
                    "MusicActivity",
                    "Total listened time: $totalListenedSeconds seconds"
                )
            }
        }
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        activity.viewModel.updatePlayback(controller)
        activity.updatePlayButton(isPlaying)
        // Whichever of this branch and the READY branch runs first starts the timer, and isTiming
        // keeps the other from restarting it.
        if (isPlaying) {
            if (!activity.isTiming) {
                activity.startTimeMs = SystemClock.elapsedRealtime() - activity.elapsedTimeMs
                activity.isTiming = true
            }
        } else {
            activity.stopTimer()
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        activity.viewModel.updatePlayback(controller)
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        activity.viewModel.updatePlayback(controller)
    }
}
