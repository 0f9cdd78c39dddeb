package insets;

/** A view's relative padding. */
public final class Padding {
    /**
     * Relative padding: start and end, not left and right. All fields are mutable.
     */
    public int start;
    public int top;
    public int end;
    public int bottom;
}
