/*
 * Draws the ImageView's content clipped to a mask drawable: the mask is painted into an offscreen
 * bitmap, the image is drawn over it in a layer blended with SRC_IN, and the finished bitmap is
 * copied to the screen. The mask comes from a styled attribute when the shape is 0, or from a
 * fixed resource for shapes 1 to 5, and either setShapeDrawable overload can swap it later.
 * setFrame supplies the view-local bounds that both the mask and onDraw need, so nothing is drawn
 * before layout. The cached bitmap is repainted only after cacheValid is cleared, or when the size
 * changes.
 */
package com.prilano.flix.features.home.presentation.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import com.prilano.flix.R

class ShapesImage(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    private var cacheBitmap: Bitmap? = null
    /**
     * Size of cacheBitmap as last allocated in onDraw; staying 0 after prepareCache forces the
     * first real draw to reallocate.
     */
    private var cacheWidth: Int = 0
    private var cacheHeight: Int = 0
    private val fillPaint = Paint()
    private val maskPaint = Paint()
    private var maskDrawable: Drawable? = null
    private var maskRect: RectF? = null
    private var bounds: Rect? = null
    /**
     * Cleared when the image, mask or frame changes; onDraw repaints the cache only while this is
     * false or after a resize.
     */
    private var cacheValid = false
    private var shape: Int = 0

    companion object {
        private const val TAG = "ShapesImage"
    }

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.ShapesImage, 0, 0)

        // Đọc thuộc tính shape, mặc định là CUSTOM (0)
        shape = styledAttrs.getInteger(0, 0)

        if (shape == 0) { // CUSTOM
            maskDrawable = styledAttrs.getDrawable(1)
            maskDrawable?.callback = this
        }

        // Tải drawable cho shape được chọn
        loadShapeDrawable(shape)

        // Giải phóng TypedArray
        styledAttrs.recycle()

        // Khởi tạo cache
        prepareCache()
    }

    fun loadShapeDrawable(shape: Int) {
        if (shape == 0) return // CUSTOM không cần load drawable

        // ID drawable của từng shape
        val drawableRes = when (shape) {
            1 -> 2131230888
            2 -> 2131231257
            3 -> 2131230919
            4 -> 2131231168
            5 -> 2131230855
            else -> {
                // Any other number leaves the current mask in place.
                Log.w(TAG, "Unknown shape: $shape")
                return
            }
        }

        // If getDrawable throws, the exception is logged and the previous mask is kept, because
        // maskDrawable is assigned only after the call returns.
        try {
            maskDrawable = resources.getDrawable(drawableRes, null)
            maskDrawable?.callback = this
            // After layout the new mask needs the current bounds; before it, setFrame sets them.
            bounds?.let { maskDrawable?.setBounds(it) }
        } catch (e: Exception) {
            Log.e(TAG, "Error loading drawable for shape $shape: ${e.message}")
        }
    }

    fun prepareCache() {
        fillPaint.color = -0x1000000
        // SRC_IN keeps the layer's pixels only where the mask has already painted the destination,
        // which is what clips the image to the shape.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

        // The 1x1 bitmap only keeps cacheBitmap non-null; onDraw then sees cacheWidth 0 and swaps
        // in a full-size bitmap, e.g. 1x1 to 300x200.
        if (cacheBitmap == null || cacheBitmap!!.isRecycled) {
            cacheBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()

        // Passes the view's state to a stateful mask so its look follows it.
        maskDrawable?.takeIf { it.isStateful }?.let {
            it.state = drawableState
        }

        // When the view copies its parent's state, it redraws on the next animation frame.
        if (isDuplicateParentStateEnabled) {
            postInvalidateOnAnimation()
        }
    }

    override fun invalidateDrawable(drawable: Drawable) {
        // Invalidation from the mask clears the cache so the next onDraw repaints it; other
        // drawables go to ImageView's own handling.
        if (drawable == maskDrawable) {
            cacheValid = false
            invalidate()
        } else {
            super.invalidateDrawable(drawable)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // bounds is set only by setFrame, so before layout nothing is drawn; maskRect is set
        // alongside it, which keeps the maskRect!! below non-null.
        val currentBounds = bounds ?: run {
            Log.w(TAG, "Bounds are null, skipping draw")
            return
        }
        val w = currentBounds.width()
        val h = currentBounds.height()

        if (w == 0 || h == 0) {
            Log.w(TAG, "Width or height is zero, skipping draw")
            return
        }

        if (!cacheValid || w != cacheWidth || h != cacheHeight || cacheBitmap?.isRecycled == true) {
            // A new size or a recycled bitmap needs a new allocation; at the same size, clearing
            // with eraseColor is enough.
            if (w != cacheWidth || h != cacheHeight || cacheBitmap?.isRecycled == true) {
                cacheBitmap?.recycle()
                try {
                    cacheBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    cacheWidth = w
                    cacheHeight = h
                } catch (e: OutOfMemoryError) {
                    Log.e(TAG, "Failed to create bitmap: ${e.message}")
                    return
                }
            } else {
                cacheBitmap?.eraseColor(Color.TRANSPARENT)
            }

            val cacheCanvas = Canvas(cacheBitmap!!)
            maskDrawable?.let {
                // Restoring to this count also closes the saveLayer below, and that is when SRC_IN
                // blends the image onto the mask.
                val cacheSaveCount = cacheCanvas.save()
                try {
                    // Vẽ maskDrawable lên cacheCanvas, không phải canvas chính
                    it.draw(cacheCanvas)
                    cacheCanvas.saveLayer(maskRect!!, maskPaint, Canvas.ALL_SAVE_FLAG)
                    super.onDraw(cacheCanvas) // Vẽ ImageView content
                } finally {
                    cacheCanvas.restoreToCount(cacheSaveCount)
                }
            } ?: run {
                Log.w(TAG, "mMaskDrawable is null, drawing without mask")
                super.onDraw(cacheCanvas) // Vẽ mà không mask nếu không có drawable
            }

            cacheValid = true
        }

        // Vẽ cacheBitmap lên canvas chính
        cacheBitmap?.let {
            // bounds always starts at 0,0, so the bitmap lands at the view's top-left corner.
            canvas.drawBitmap(it, currentBounds.left.toFloat(), currentBounds.top.toFloat(), null)
        }
        Log.d(TAG, "Drawing with shape: $shape, Cache Valid: $cacheValid")
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val changed = super.setFrame(l, t, r, b)

        // View-local size, e.g. frame 10,20,310,220 gives 0,0,300,200; it is rebuilt on every
        // call, even when the frame is unchanged.
        bounds = Rect(0, 0, r - l, b - t).also {
            maskRect = RectF(it)
            maskDrawable?.setBounds(it)
        }

        // Only a real frame change clears the cache; onDraw also catches a resize through its
        // width and height check.
        if (changed) {
            cacheValid = false
        }

        return changed
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // The cache holds the image already blended with the mask, so new content has to clear it.
        cacheValid = false
        invalidate()
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        cacheValid = false
        invalidate()
    }

    fun setShapeDrawable(drawable: Drawable?) {
        this.maskDrawable = drawable
        // A null drawable is accepted, and onDraw then draws the image without a mask.
        drawable?.let {
            it.callback = this
            bounds?.let { bounds -> it.setBounds(bounds) }
        }
        this.shape = 0 // Đặt là CUSTOM khi thay drawable thủ công
        prepareCache()
        cacheValid = false
        invalidate()
        Log.d(TAG, "Set custom shape drawable")
    }

    fun setShapeDrawable(shape: Int) {
        // Shape 0 needs an explicit drawable, so it is refused here and the current shape and mask
        // stay.
        if (shape == 0) {
            Log.w(TAG, "Cannot set CUSTOM shape without a drawable")
            return
        }
        this.shape = shape
        loadShapeDrawable(shape)
        prepareCache()
        cacheValid = false
        invalidate()
        Log.d(TAG, "Set shape: $shape")
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Lets View accept invalidate and scheduling callbacks from the mask as well as from the
        // image drawable.
        return who == maskDrawable || super.verifyDrawable(who)
    }
}
