package app.collections;

import java.util.AbstractList;

/** Read-only list whose size comes from getSize(). The int constructor argument is not read. */
public abstract class AbstractImmutableList extends AbstractList {
    public AbstractImmutableList(int ignored) {
    }

    public abstract int getSize();

    /**
     * Final, so every subclass reports its size through getSize alone.
     */
    @Override
    public final int size() {
        return getSize();
    }
}
