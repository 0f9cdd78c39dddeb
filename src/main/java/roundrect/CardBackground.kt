/*
 * Paints a card background as one rounded rectangle, optionally inset by the room a card keeps for
 * its shadow. The rectangle is cached in boundsF: onBoundsChange recomputes it through
 * updateBounds, and draw only paints it. CardBackgroundHelper supplies the insets and adds part of
 * the corner radius to them when preventCornerOverlap is set.
 */
package roundrect

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

/** A rounded-rectangle card background with an optional shadow inset of shadowSize. */
class CardBackground(color: Int, @JvmField var radius: Float, @JvmField val shadowSize: Float) : Drawable() {
    /**
     * Both flags are read only in updateBounds, so a change takes effect only after the bounds are
     * recomputed.
     */
    @JvmField var useCompatPadding = false
    @JvmField var preventCornerOverlap = true
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { this.color = color }
    private val boundsF = RectF()

    /** Recomputes the drawn rectangle from bounds (the current bounds when null). */
    fun updateBounds(bounds: Rect?) {
        val rect = bounds ?: getBounds()
        boundsF.set(rect.left.toFloat(), rect.top.toFloat(), rect.right.toFloat(), rect.bottom.toFloat())
        if (useCompatPadding) {
            val horizontal = CardBackgroundHelper.calculateHorizontalPadding(radius, shadowSize, preventCornerOverlap)
            val vertical = CardBackgroundHelper.calculateVerticalPadding(radius, shadowSize, preventCornerOverlap)
            // inset trims every side, so the width shrinks by twice horizontal and the height by
            // twice vertical.
            boundsF.inset(horizontal, vertical)
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        updateBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}

/** Padding a card reserves for its shadow, as CardView computes it. */
object CardBackgroundHelper {
    private const val COS_45 = 0.7071067811865476

    /**
     * With shadow 4, radius 10 and corner padding, vertical is 4*1.5 + 0.293*10 ≈ 8.93 and
     * horizontal is 4 + 2.93 = 6.93; without corner padding they are 6 and 4.
     */
    @JvmStatic
    fun calculateVerticalPadding(cornerRadius: Float, maxShadowSize: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f

    @JvmStatic
    fun calculateHorizontalPadding(cornerRadius: Float, maxShadowSize: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize
}
