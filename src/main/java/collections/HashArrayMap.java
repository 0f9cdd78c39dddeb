package collections;

/** A map kept in arrays: androidx.collection.ArrayMap. */
public class HashArrayMap<K, V> extends androidx.collection.ArrayMap<K, V> {
    public HashArrayMap(int capacity) {
        super(capacity);
    }
}
