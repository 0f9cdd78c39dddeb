package collections;

import java.util.Arrays;

/**
 * Long keys to values, sorted by key; a removed value is marked DELETED and garbage set, and the
 * arrays are compacted on the next read of size or an index.
 */
public final class LongSparseMap {
    public long[] keys = new long[10];
    public Object[] values = new Object[10];
    public int size;
    public boolean garbage;

    public void put(long key, Object value) {
        // An existing key, even one marked DELETED, is overwritten in place without gc.
        int index = Arrays.binarySearch(keys, 0, size, key);
        if (index >= 0) {
            values[index] = value;
            return;
        }
        // Compacts first, so the insert slot is found among live entries only.
        gc();
        index = ~Arrays.binarySearch(keys, 0, size, key);
        if (size >= keys.length) {
            // Doubles the capacity; a full array of 10 grows to 20.
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        // Shifts the tail right by one slot so keys stay sorted.
        System.arraycopy(keys, index, keys, index + 1, size - index);
        System.arraycopy(values, index, values, index + 1, size - index);
        keys[index] = key;
        values[index] = value;
        size++;
    }

    public int size() {
        gc();
        return size;
    }

    public Object valueAt(int index) {
        gc();
        return values[index];
    }

    private void gc() {
        if (!garbage) {
            return;
        }
        int kept = 0;
        for (int i = 0; i < size; i++) {
            if (values[i] != SparseSentinels.DELETED) {
                keys[kept] = keys[i];
                values[kept] = values[i];
                kept++;
            }
        }
        // Clears the freed tail so dropped values can be collected.
        for (int i = kept; i < size; i++) {
            values[i] = null;
        }
        size = kept;
        garbage = false;
    }
}
