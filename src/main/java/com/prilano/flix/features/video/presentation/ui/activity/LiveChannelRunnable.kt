/*
 * Runs one of two deferred UI jobs for LiveChannelActivity, selected by action. Action 0 swaps the
 * loading shimmer for the content, and any other value sets up edge-to-edge drawing.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.os.Build
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.prilano.flix.R
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener

class LiveChannelRunnable(
    val activity: LiveChannelActivity,
    val action: Int,
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                // Hide the loading shimmer and show the content
                activity.binding!!.shimmerPlayer.stopShimmer()
                activity.binding!!.shimmerPlayer.visibility = View.GONE
                activity.binding!!.contentLayout.visibility = View.VISIBLE
            }

            else -> {
                val decorView = activity.window.decorView
                activity.decorView = decorView
                activity.enableEdgeToEdge()
                val videoContainer = activity.findViewById<View>(R.id.video_container)
                // Insets reach the video container through InsetsAndLogListener instead of the
                // default handling.
                ViewCompat.setOnApplyWindowInsetsListener(videoContainer, InsetsAndLogListener(25))
                val window = activity.window
                val currentDecorView = activity.window.decorView
                // The compat controller picks the implementation for this API level.
                WindowInsetsControllerCompat(window, currentDecorView)
                    .isAppearanceLightStatusBars = false
            }
        }
    }
}
