/*
 * Turns caption data into media3 Cue objects. CueItemBuilder collects the positional fields while
 * a document is traversed, and its build passes them, with fixed values for the rest, to
 * cueItemOf, which replays them onto a Cue.Builder.
 */
package cues

import android.graphics.Bitmap
import android.text.Layout
import androidx.media3.common.text.Cue

/** Builds a Cue from all of its fields, in the order of Cue's own (private) constructor. */
fun cueItemOf(
    text: CharSequence?, textAlignment: Layout.Alignment?, multiRowAlignment: Layout.Alignment?, bitmap: Bitmap?,
    line: Float, lineType: Int, lineAnchor: Int, position: Float, positionAnchor: Int, textSizeType: Int,
    textSize: Float, size: Float, bitmapHeight: Float, windowColorSet: Boolean, windowColor: Int,
    verticalType: Int, shearDegrees: Float, zIndex: Int,
): Cue {
    val builder = Cue.Builder()
    // Text and bitmap are set only when non-null, so a null leaves the builder's own default.
    if (text != null) builder.setText(text)
    if (bitmap != null) builder.setBitmap(bitmap)
    builder.setTextAlignment(textAlignment).setMultiRowAlignment(multiRowAlignment)
        .setLine(line, lineType).setLineAnchor(lineAnchor).setPosition(position).setPositionAnchor(positionAnchor)
        .setTextSize(textSize, textSizeType).setSize(size).setBitmapHeight(bitmapHeight)
        .setVerticalType(verticalType).setShearDegrees(shearDegrees).setZIndex(zIndex)
    // The window colour is applied only when windowColorSet is true; otherwise the windowColor
    // argument has no effect.
    if (windowColorSet) builder.setWindowColor(windowColor)
    return builder.build()
}

/** Mutable cue fields filled in while a caption document is traversed. */
class CueItemBuilder {
    @JvmField var text: CharSequence? = null
    /**
     * -3.4028235E38f is -Float.MAX_VALUE and Int.MIN_VALUE is the int minimum, the values media3's
     * Cue uses to mean an unset dimension or type, so a field that is never assigned stays unset.
     */
    @JvmField var line: Float = -3.4028235E38f
    @JvmField var lineType: Int = Int.MIN_VALUE
    @JvmField var lineAnchor: Int = Int.MIN_VALUE
    @JvmField var position: Float = -3.4028235E38f
    @JvmField var size: Float = -3.4028235E38f
    @JvmField var textSize: Float = -3.4028235E38f
    @JvmField var textSizeType: Int = Int.MIN_VALUE
    @JvmField var verticalType: Int = Int.MIN_VALUE

    /**
     * Only text and the line, position, size, text size and vertical fields come from this
     * builder; windowColorSet is false, so no window colour is set.
     */
    fun build(): Cue = cueItemOf(
        text, null, null, null, line, lineType, lineAnchor, position, Int.MIN_VALUE, textSizeType,
        textSize, size, -3.4028235E38f, false, -16777216, verticalType, 0.0f, 0
    )
}
