package com.prilano.flix.features.home.presentation.ui.activity

import n0.K_2
import n0.W_2
import n0.X_2

/**
 * Any play, position, metadata or playback-state change pushes the current player to the view
 * model; callbacks are skipped while player is null.
 */
class PlayerStateListener(
    val activity: MainActivity
) : W_2 {

    override fun W(isPlaying: Boolean) {
        activity.player?.let { activity.viewModel.updatePlayerState(it) }
    }

    override fun k(
        reason: Int,
        oldPosition: X_2,
        newPosition: X_2
    ) {
        activity.player?.let { activity.viewModel.updatePlayerState(it) }
    }

    override fun n(mediaMetadata: K_2) {
        activity.player?.let { activity.viewModel.updatePlayerState(it) }
    }

    override fun q(playbackState: Int) {
        activity.player?.let { activity.viewModel.updatePlayerState(it) }
    }

}
