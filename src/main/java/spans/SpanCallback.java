package spans;

/** Adds emoji spans to text and gives the result. */
public interface SpanCallback {
    /**
     * start and end index into text; metadata describes the emoji in that range.
     */
    boolean applySpan(CharSequence text, int start, int end, EmojiMetadata metadata);

    Object getSpanned();
}
