package collections;

/** A map kept in arrays: androidx.collection.SimpleArrayMap. */
public class SimpleMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
    public SimpleMap(int capacity) {
        super(capacity);
    }

    /** The index of key, or a negative value when absent. */
    @SuppressWarnings("unchecked")
    public int indexOf(Object key) {
        // The unchecked cast accepts a key of any type; it is matched by equals and simply not
        // found.
        return indexOfKey((K) key);
    }
}
