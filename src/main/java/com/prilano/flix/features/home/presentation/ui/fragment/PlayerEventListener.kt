/*
 * Maps ExoPlayer events onto a VideoPlayerFragment's UI, reading its binding, image and url and
 * calling its setupPlayer, openVideo and dismiss. The view passed in is always toggled opposite to
 * the progress bar.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import android.view.View
import com.bumptech.glide.Glide
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerEventListener(
    private val fragment: VideoPlayerFragment,
    private val view: View?
) : Player.Listener {

    /**
     * Each branch dereferences the fragment's binding with !!, so events are expected only while
     * its view exists; the fragment releases the player in onDestroyView.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            // buffering
            Player.STATE_BUFFERING -> {
                fragment.binding!!.progressBar.visibility = View.VISIBLE
                view?.visibility = View.GONE
            }
            // ready
            Player.STATE_READY -> {
                fragment.binding!!.progressBar.visibility = View.GONE
                view?.visibility = View.VISIBLE
            }
            // ended
            Player.STATE_ENDED -> {
                // When playback ends the full video screen is opened and the sheet is dismissed.
                fragment.openVideo()
                fragment.dismiss()
            }
        }
    }

    /**
     * The error panel replaces the player panel. Replay rebuilds a player from the same url, and
     * setupPlayer switches the panels back.
     */
    override fun onPlayerError(error: PlaybackException) {
        with(fragment) {
            binding!!.rlPlayer.visibility = View.GONE
            binding!!.clError.visibility = View.VISIBLE

            Glide.with(requireContext())
                .load(image)
                .into(binding!!.ivImageErr)

            binding!!.tvTextErr.text = error.message
            binding!!.btnErrReplay.setOnClickListener {
                setupPlayer(url.toString())
            }
        }
    }
}
