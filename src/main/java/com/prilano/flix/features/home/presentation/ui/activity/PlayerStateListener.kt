/*
 * Relays media player events to the main view model: on play/pause changes, position jumps,
 * metadata changes and playback state changes, each handler passes the activity's media controller
 * to updatePlayback, and skips the call while that controller is null.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

class PlayerStateListener(
    val activity: MainActivity
) : Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Only the controller is passed, never the event argument, so all four handlers make the
        // same call whichever event fired.
        activity.mediaController?.let { activity.mainViewModel.updatePlayback(it) }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        activity.mediaController?.let { activity.mainViewModel.updatePlayback(it) }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        activity.mediaController?.let { activity.mainViewModel.updatePlayback(it) }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        activity.mediaController?.let { activity.mainViewModel.updatePlayback(it) }
    }

}
