/*
 * Runs one of two setup steps on the video activity, chosen by type: type 0 ends the loading
 * shimmer and shows the content, and any other type switches the window to edge-to-edge drawing
 * with a listener for the root container's insets.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.os.Build
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.prilano.flix.features.auth.presentation.ui.InsetsAndLogListener

class WindowSetupRunnable(val activity: VideoActivity,
                          val type: Int) : Runnable {
    override fun run() {
        when(type){
            0 ->{
                // Ends loading the same way as the empty-list path in VideoDataStateHandler, but
                // leaves the error and empty layouts untouched.
                activity.binding!!.shimmerPlayer.stopShimmer()
                activity.binding!!.shimmerPlayer.visibility = View.GONE
                activity.binding!!.contentLayout.visibility = View.VISIBLE
            }
            else ->{
// Edge-to-edge layout with window insets on the root container
                activity.decorView = activity.window.decorView
                // Edge-to-edge is switched on first, so the content extends behind the system bars
                // and the root container receives their insets through the listener registered
                // next.
                activity.enableEdgeToEdge()
                ViewCompat.setOnApplyWindowInsetsListener(
                    activity.findViewById(com.prilano.flix.R.id.rootContainer),
                    (InsetsAndLogListener(28))
                )
                // Setting isAppearanceLightStatusBars to false keeps the status bar icons light
                // rather than dark.
                val window = activity.window
                // The compat controller picks the implementation for this SDK level.
                WindowInsetsControllerCompat(window, activity.window.decorView).isAppearanceLightStatusBars = false
            }
        }
    }
}
