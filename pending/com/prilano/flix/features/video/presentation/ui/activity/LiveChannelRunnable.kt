package com.prilano.flix.features.video.presentation.ui.activity

import android.os.Build
import android.view.View
import androidx.activity.p_2
import androidx.core.view.E_2
import androidx.core.view.v0_2
import androidx.core.view.w0_2
import androidx.core.view.x0_2
import androidx.core.view.z0_2
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.BandwidthEventListener

/**
 * Action 0 swaps the shimmer for the content; any other value sets up insets and system bars.
 */
class LiveChannelRunnable(
    val activity: LiveChannelActivity,
    val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Hide the loading shimmer and show the content
                activity.binding!!.shimmerPlayer.c()
                activity.binding!!.shimmerPlayer.visibility = View.GONE
                activity.binding!!.contentLayout.visibility = View.VISIBLE
            }

            else -> {
                val decorView = activity.window.decorView
                // The decor view is stored on the activity before inset handling is applied.
                activity.decorView = decorView
                p_2.a(activity)
                val videoContainer = activity.findViewById<View>(R.id.video_container)
                E_2.l(videoContainer, BandwidthEventListener(25))
                val window = activity.window
                val currentDecorView = activity.window.decorView
                val decorViewHolder = b6.f_2(currentDecorView)
                // API 35, 30 and 26 are the thresholds; anything older gets the v0_2 controller.
                val sdkInt = Build.VERSION.SDK_INT
                // Pick the insets controller implementation for this API level
                (if (sdkInt >= 35) z0_2(window, decorViewHolder)
                else if (sdkInt >= 30) x0_2(window, decorViewHolder)
                else if (sdkInt >= 26) w0_2(window, decorViewHolder)
                else v0_2(window, decorViewHolder))
                    .q(false)
            }
        }
    }
}
