/*
 * Pinch-zoom for the live channel and video screens. Each scale step multiplies the host's
 * scaleFactor and applies it to zoomLayout, and the end of a gesture copies the final factor to
 * zoomContainer. Mode 0 uses LiveChannelActivity and any other mode uses VideoActivity. The factor
 * is stored on the activity, so it carries over from one gesture to the next.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import android.view.ScaleGestureDetector
import androidx.core.view.isVisible
import androidx.core.math.MathUtils as NumberUtils

class PlayerZoomListener<T>(
    val host: T,
    val mode: Int
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        when (mode){
            0 -> {
                val activity = host as LiveChannelActivity
                // Worked example: a factor of 4.0 and a step of 2.0 give 8.0, which is clamped to
                // 6.0. A factor of 0.6 and a step of 0.5 give 0.3, which is raised to 0.5.
                activity.scaleFactor *= detector.scaleFactor
                // Don't let the object get too small or too large.
                activity.scaleFactor = NumberUtils.clamp(activity.scaleFactor, 0.5f, 6.0f)

                activity.zoomLayout.scaleX = activity.scaleFactor
                activity.zoomLayout.scaleY = activity.scaleFactor
                activity.zoomPerc.isVisible = true
                // Returning true marks the step as handled, so the detector measures the next
                // step's factor from this point and it can be multiplied in again.
                return true
            }
            else -> {
                val activity = host as VideoActivity
                // The same accumulated scale, applied to the video screen's views, with the same
                // 0.5 to 6.0 bounds.
                activity.scaleFactor *= detector.scaleFactor
                activity.scaleFactor = NumberUtils.clamp(activity.scaleFactor, 0.5f, 6.0f)

                activity.zoomLayout.scaleX = activity.scaleFactor
                activity.zoomLayout.scaleY = activity.scaleFactor
                activity.zoomPerc.isVisible = true
                return true
            }
        }
    }

    /**
     * Runs when the gesture ends. zoomContainer gets only the final clamped factor, not each
     * intermediate step.
     */
    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (mode){
            0 -> {
                val activity = host as LiveChannelActivity
                activity.zoomContainer.scaleX = activity.scaleFactor
                activity.zoomContainer.scaleY = activity.scaleFactor
            }
            else -> {
                val activity = host as VideoActivity
                activity.zoomContainer.scaleX = activity.scaleFactor
                activity.zoomContainer.scaleY = activity.scaleFactor
            }
        }
    }

}
