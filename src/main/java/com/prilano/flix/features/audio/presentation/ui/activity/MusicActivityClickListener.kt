/*
 * Handles clicks on MusicActivity controls: actionType 0 finishes the activity, and any other
 * value toggles playback, pausing when playing and otherwise playing.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import android.view.View

class MusicActivityClickListener(private val activity: MusicActivity, private val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(actionType) {
            0 -> activity.finish()
            else -> {
                if(activity.controller.isPlaying())
                    activity.controller.pause()
                else
                    activity.controller.play()
            }
        }
    }
}
