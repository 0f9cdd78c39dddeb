/*
 * Walks a CharSequence from its first char to its last, boxing each one as a Character; removal is
 * not supported.
 */
package text;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Iterates the chars of a CharSequence. */
public final class CharSequenceIterator implements Iterator<Character> {
    private final CharSequence text;
    private int index;

    public CharSequenceIterator(CharSequence text) {
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        // The length is read on every call, so text that changes during the walk moves where it
        // ends.
        return index < text.length();
    }

    @Override
    public Character next() {
        if (index >= text.length()) {
            throw new NoSuchElementException();
        }
        return text.charAt(index++);
    }
}
