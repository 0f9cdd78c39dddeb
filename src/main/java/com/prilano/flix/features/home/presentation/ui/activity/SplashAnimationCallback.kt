/*
 * Animation-end callback: in mode 0 it casts its target to SplashActivity and calls
 * launchMainActivity, and in any other mode it does nothing.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import android.graphics.drawable.Drawable
import android.view.KeyEvent
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class SplashAnimationCallback(
    val target: KeyEvent.Callback,
    val mode: Int // 0 = SplashActivity
) : Animatable2Compat.AnimationCallback() {

    /**
     * Mode 0 ignores the drawable and only signals the splash animation end.
     */
    override fun onAnimationEnd(drawable: Drawable) {
        when (mode) {
            // A mode-0 target that is not a SplashActivity throws ClassCastException here.
            0 -> SplashActivity.launchMainActivity(target as SplashActivity)
        }
    }

    fun onDrawableReset(drawable: Drawable) {
    }
}
