package app.shimmer

import android.graphics.RectF

/**
 * Settings of a shimmer effect: colors and positions of its gradient, shape (0 linear, 1 radial),
 * direction, size, timing and repeat.
 */
class Shimmer {
    /**
     * positions and colors have four entries each.
     */
    @JvmField val positions = FloatArray(4)
    @JvmField val colors = IntArray(4)
    @JvmField val bounds = RectF()
    @JvmField var direction = 0
    @JvmField var highlightColor = -1
    @JvmField var baseColor = 0x4cffffff
    @JvmField var shape = 0
    @JvmField var fixedWidth = 0
    @JvmField var fixedHeight = 0
    @JvmField var widthRatio = 1f
    @JvmField var heightRatio = 1f
    @JvmField var intensity = 0f
    @JvmField var dropoff = 0.5f
    @JvmField var tilt = 20f
    @JvmField var clipToChildren = true
    @JvmField var autoStart = true
    @JvmField var alphaShimmer = true
    @JvmField var repeatCount = -1
    @JvmField var repeatMode = 1
    @JvmField var animationDuration = 1000L
    @JvmField var repeatDelay = 0L
}
