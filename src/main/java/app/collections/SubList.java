/*
 * Read-only view of the window [offset, offset + size) of another immutable list. Indexes are
 * checked against the view's own size and shifted by offset before reading base. Sublists of a
 * view wrap the original base directly rather than stacking views.
 */
package app.collections;

import checks.RangeChecks;

import java.util.List;
import java.util.RandomAccess;

import strings.StringJoins;

public final class SubList extends AbstractImmutableList implements RandomAccess {
    public final AbstractImmutableList base;
    public final int offset;
    public final int size;

    public SubList(AbstractImmutableList base, int fromIndex, int toIndex) {
        super(0);
        this.base = base;
        this.offset = fromIndex;
        // The range is validated against base's size before size is derived. Example: with a base
        // of 10 elements, SubList(base, 2, 5) gives offset 2 and size 3, and get(1) reads
        // base.get(3).
        RangeChecks.checkRangeIndexes(fromIndex, toIndex, base.getSize());
        this.size = toIndex - fromIndex;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int currentSize = this.size;
        if (index < 0 || index >= currentSize) {
            // The bound is the view's size, not base's, so index 3 in the example above throws
            // even though base has an element there.
            throw new IndexOutOfBoundsException(StringJoins.joinInts(index, currentSize, "index: ", ", size: "));
        }
        return this.base.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        RangeChecks.checkRangeIndexes(fromIndex, toIndex, this.size);
        // Both ends are shifted by this view's offset so the result points at base itself:
        // subList(1, 2) of the example view becomes SubList(base, 3, 4).
        return new SubList(this.base, this.offset + fromIndex, this.offset + toIndex);
    }
}
