/*
 * Wraps a Spannable so that emoji spans are added through setSpan, which passes all four arguments
 * straight to the wrapped text; toString gives its plain characters.
 */
package spans;

import android.text.Spannable;

/** Spannable text that emoji spans are added to. */
public final class EmojiSpannable {
    public final Spannable text;

    public EmojiSpannable(Spannable text) {
        this.text = text;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        text.setSpan(span, start, end, flags);
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
