/*
 * Presents one of several source types as a single ValueSequence, where kind decides how
 * iterator() reads source. Kind 0 treats it as an Iterable, 1 wraps this object in a
 * SequenceIterator, 2 treats it as a ready-made Iterator, and any other value as a CharSequence.
 */
package app.collections;

import java.util.Iterator;

import sequences.SequenceIterator;
import sequences.ValueSequence;

import text.CharSequenceIterator;

public final class MultiIterable implements ValueSequence {
    public final Object source;
    public final int kind;

    public MultiIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((Iterable) source).iterator();
            case 1: {
                return new SequenceIterator(this);
            }
            case 2:
                // The same Iterator object is returned on every call, so a kind-2 sequence can be
                // walked only once; later calls see whatever that iterator has left.
                return (Iterator) source;
            default:
                return new CharSequenceIterator((CharSequence) source);
        }
    }
}
