package com.prilano.flix.features.video.presentation.ui.activity

import android.os.Build
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.v0_2
import androidx.core.view.w0_2
import androidx.core.view.x0_2
import androidx.core.view.z0_2
import b6.f_2
import com.prilano.flix.features.auth.presentation.ui.BandwidthEventListener

class WindowSetupRunnable(val activity: VideoActivity,
                          val type: Int) : Runnable {
    /**
     * Type 0 ends the loading shimmer and shows content; any other type sets up the window.
     */
    override fun run() {
        when(type){
            0 ->{
                activity.binding!!.shimmerPlayer.c()
                activity.binding!!.shimmerPlayer.visibility = View.GONE
                activity.binding!!.contentLayout.visibility = View.VISIBLE
            }
            else ->{
// Edge-to-edge layout with window insets on the root container
                activity.decorView = activity.window.decorView
                // The decor view is stored before edge-to-edge is enabled, and the insets listener
                // is attached to rootContainer after it so that view receives the insets.
                activity.enableEdgeToEdge()
                ViewCompat.setOnApplyWindowInsetsListener(
                    activity.findViewById(com.prilano.flix.R.id.rootContainer),
                    (BandwidthEventListener(28))
                )
                val window = activity.window
                val keyboardController = f_2(activity.window.decorView)
                // The window controller is picked by SDK level: 35 and up, 30 and up, 26 and up,
                // or the oldest fallback; q(false) is then called on whichever one is built.
                val sdkInt = Build.VERSION.SDK_INT
                (if (sdkInt >= 35) z0_2(window, keyboardController)
                else if (sdkInt >= 30) x0_2(window, keyboardController)
                else if (sdkInt >= 26) w0_2(window, keyboardController)
                else v0_2(window, keyboardController)).q(false)
            }
        }
    }
}
