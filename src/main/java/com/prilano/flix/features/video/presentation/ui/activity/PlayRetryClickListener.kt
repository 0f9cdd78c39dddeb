/*
 * Restarts playback from a retry button, using the play time, token, url and image the listener
 * was built with. Mode 0 treats the host as LiveChannelActivity: it shows the player view, hides
 * the poster and error views, and calls startPlayback. Any other mode treats the host as
 * VideoActivity: it shows the loading layout, hides the error and content views, and calls
 * setupPlayer.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.view.View

/**
 * The host must be of the class the mode expects, or the cast in onClick throws.
 */
class PlayRetryClickListener<T>(
    val host: T,
    val playTime: Long,
    val playToken: String,
    val url: String,
    val image: String,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode){
            0 -> {
                val activity = host as LiveChannelActivity
                activity.binding!!.playerView.visibility = View.VISIBLE
                activity.binding!!.posterLayout.visibility = View.GONE
                activity.binding!!.errorView.visibility = View.GONE
                activity.startPlayback(playTime, playToken, url, image)
            }
            else -> {
                val activity = host as VideoActivity
                activity.binding!!.loadingLayout.visibility = View.VISIBLE
                activity.binding!!.videoError.visibility = View.GONE
                activity.binding!!.contentLayout.visibility = View.GONE
                activity.setupPlayer(playTime, playToken, url, image)
            }
        }
    }
}
