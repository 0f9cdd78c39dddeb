package sequences;

import java.util.Iterator;

import app.collections.MultiIterable;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.SequencesKt;

/** Iterator of a generator sequence: runs the suspending block held as the sequence's source. */
public final class SequenceIterator implements Iterator {
    private final Iterator delegate;

    public SequenceIterator(ValueSequence sequence) {
        // The sequence must also be a MultiIterable whose source is a Function2 block, or these
        // casts throw ClassCastException.
        this.delegate = SequencesKt.iterator((Function2) ((MultiIterable) sequence).source);
    }

    @Override
    public boolean hasNext() {
        return delegate.hasNext();
    }

    @Override
    public Object next() {
        return delegate.next();
    }
}
