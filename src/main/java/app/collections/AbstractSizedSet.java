/*
 * Base for mutable sets whose size() is final and forwards to computeSize(), so each subclass
 * supplies its element count there instead of overriding size().
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableCollection;

public abstract class AbstractSizedSet extends AbstractSet implements Set, KMutableCollection {
    public AbstractSizedSet() {
    }

    public abstract int computeSize();

    @Override
    public final int size() {
        return computeSize();
    }

    public AbstractSizedSet(int ignored) {
    }
}
