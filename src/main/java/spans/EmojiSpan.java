/*
 * Replaces a run of text with a span that measures and draws those same characters as ordinary
 * text with the line's paint, keeping the emoji metadata it was made for.
 */
package spans;

import android.text.style.ReplacementSpan;
import android.graphics.Canvas;
import android.graphics.Paint;

/** The span that draws one emoji from its metadata. */
public final class EmojiSpan extends ReplacementSpan {
    public final EmojiMetadata metadata;

    public EmojiSpan(EmojiMetadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The width is the paint's measured width from start to end, truncated to int; fm is left
        // unchanged, so the line keeps its own height.
        return (int) paint.measureText(text, start, end);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }
}
