/*
 * Handles clicks on MainActivity's controls, with clickAction chosen once at construction. It
 * toggles the shared media controller, plays a spoken alert, opens live TV, or closes the popup
 * and possibly the app. It reads and replaces player objects that the activity owns.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.media.MediaPlayer
import android.view.View
import com.prilano.flix.R

class MainClickListener(
    val activity: MainActivity,
    val clickAction: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickAction) {
            0 -> {
                // Does nothing while no controller is connected.
                activity.mediaController?.let { player ->
                    if (player.isPlaying) {
                        player.pause()
                    } else {
                        player.play()
                    }
                }
            }
            1 -> {
                // The previous player is released before it is replaced, so repeated taps don't
                // leave old players holding resources. The controller is then stopped and the mini
                // player hidden, so only the alert is heard.
                activity.mediaPlayer?.release()
                activity.mediaPlayer =
                    MediaPlayer.create(activity, R.raw.voice_alert_for_faq)
                activity.mediaPlayer?.start()

                activity.mediaPlayer?.setOnCompletionListener(MediaCompletionListener(activity))
                activity.mediaController?.stop()
                activity.binding!!.bottomVisibility.miniPlayer.root.visibility = View.GONE
            }
            2 -> {
                activity.openLiveTv()
            }
            3 -> {
                activity.popup.dismiss()
            }

            else -> {
                activity.popup.dismiss()
                activity.finish()
                activity.finishAffinity()
            }
        }
    }
}
