/*
 * Pairs a value with an int position.
 */
package indexed;

/** A value with its index. */
public final class IndexedValue {
    private final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Returns the position boxed as an Integer.
     */
    public Integer getIndex() {
        return index;
    }
}
