/*
 * Keeps MainActivity's mini player bar in step with playback, as a callback that receives observed
 * values. The mode given at construction decides which part it updates. Mode 0 sets the bar's
 * visibility and play/pause icon, mode 1 fills text, artwork and the click target, and other modes
 * set the progress bar. Every branch writes through activity.binding!!, so a call after the
 * binding is cleared throws.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.view.View
import androidx.media3.common.Player
import app.ui.list.ItemClickListener
import com.bumptech.glide.Glide
import com.prilano.flix.R
import com.prilano.flix.features.audio.presentation.ui.viewmodel.PlaybackState
import androidx.media3.common.MediaMetadata

class PlayerStateObserver(
    private val activity: MainActivity,
    private val mode: Int
) : Function1<Any?, Unit> {
    /**
     * mode fixes the expected type of value: 0 takes PlaybackState, 1 takes MediaMetadata, anything else a
     * Pair of position and duration in the same unit; a mismatched value throws
     * ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val playbackState = value as PlaybackState
                // STATE_IDLE and STATE_ENDED hide the bar, while buffering and ready show it, so a
                // finished track removes the bar.
                activity.binding!!.bottomVisibility.miniPlayer.root.setVisibility(
                    if (playbackState.state != Player.STATE_IDLE && playbackState.state != Player.STATE_ENDED
                    ) View.VISIBLE else View.GONE
                )
                activity.binding!!.bottomVisibility.miniPlayer.playPauseButton.setImageResource(
                    if (playbackState.isPlaying) R.drawable.ic_pause else R.drawable.ic_play
                )
            }
            1 -> {
                val metadata = value as MediaMetadata
                // A null title or artist falls back to fixed placeholder text.
                activity.binding!!.bottomVisibility.miniPlayer.titleText.text =
                    metadata.title ?: "Unknown"
                activity.binding!!.bottomVisibility.miniPlayer.artistText.text =
                    metadata.artist ?: "Unknown Artist"
                val artworkUri = metadata.artworkUri
                val finalRequest =
                    Glide.with(activity).load(artworkUri)
                finalRequest.into(activity.binding!!.bottomVisibility.miniPlayer.albumArtImage)
                // The listener is replaced on every metadata change, so a tap on the bar always
                // carries the item now playing.
                activity.binding!!.bottomVisibility.miniPlayer.root.setOnClickListener(
                    ItemClickListener(3, activity, metadata)
                )
            }
            else -> {
                val (currentPosition, duration) = value as Pair<Long, Long>
                // A zero or negative duration skips the update, which avoids dividing by zero and
                // leaves the last progress showing.
                if (duration > 0) {
                    // Multiplying before dividing keeps precision with Long division. For example,
                    // position 45000 with duration 180000 gives 4500000 / 180000 = 25.
                    val progress = (currentPosition * 100 / duration).toInt()
                    activity.binding!!.bottomVisibility.miniPlayer.progressIndicator.progress = progress
                }
            }
        }
    }
}
