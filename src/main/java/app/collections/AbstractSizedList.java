/*
 * Base for mutable lists whose size and index-based removal come from subclasses. size() and
 * remove(int) are final and simply forward to computeSize() and removeAt(int), so subclasses
 * implement those two methods instead.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class AbstractSizedList extends AbstractList implements List, KMutableCollection {
    public AbstractSizedList() {
    }

    public abstract int computeSize();

    public abstract Object removeAt(int index);

    @Override
    public final int size() {
        return computeSize();
    }

    @Override
    public final Object remove(int index) {
        return removeAt(index);
    }

    public AbstractSizedList(int ignored) {
    }
}
