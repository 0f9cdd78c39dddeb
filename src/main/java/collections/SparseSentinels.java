package collections;

/** The marker of a deleted slot in a sparse array. */
public final class SparseSentinels {
    /**
     * Compared by identity, so no stored value can be mistaken for it.
     */
    public static final Object DELETED = new Object();

    private SparseSentinels() {
    }
}
