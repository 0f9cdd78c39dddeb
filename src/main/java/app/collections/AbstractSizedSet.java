package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import markers.CollectionMarker;

/**
 * Routes the standard size() call to the abstract computeSize hook.
 */
public abstract class AbstractSizedSet extends AbstractSet implements Set, CollectionMarker {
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
