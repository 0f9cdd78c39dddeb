package com.prilano.flix.features.home.presentation.ui.activity

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import u4.b_2

class DrawableTinter(
    val target: KeyEvent.Callback,
    val mode: Int // 0 = SplashActivity, otherwise b_2
) {
    var cachedDrawable: R1.b_2? = null

    /**
     * Mode 0 ignores the drawable and only signals the splash animation end; other modes tint with
     * the target's tint list if one is set.
     */
    fun applyTint(drawable: Drawable) {
        when (mode) {
            0 -> SplashActivity.onAnimationFinished(target as SplashActivity)

            // Apply the target's tint list directly
            else -> {
                (target as b_2).I_3?.let { tintList: ColorStateList ->
                    drawable.setTintList(tintList)
                }
            }
        }
    }

    // Tints the drawable with the color for the target's current drawable state
    open fun applyTintState(drawable: Drawable) {
        // Only mode 1 acts; it uses the colour for the target's current state, falling back to the
        // tint list's default colour.
        when (mode) {
            1 -> {
                val chip = target as b_2
                chip.I_3?.let { tintList ->
                    val color = tintList.getColorForState(
                        chip.M,                        // current drawable state
                        tintList.defaultColor
                    )
                    drawable.setTint(color)
                }
            }
        }
    }

    /**
     * Intentionally left empty; a reset needs no action here.
     */
    fun onDrawableReset(drawable: Drawable) {
    }
}
