package support;

import java.util.Arrays;
import java.util.List;

import bytes.ByteString;

/** Helpers over arrays of encoded strings. */
public final class ByteStringLists {
    private ByteStringLists() {
    }

    /** The encoded strings as a list, in order. */
    public static List<ByteString> ofByteStrings(ByteString[] byteStrings) {
        // Cloned first, so later writes to the array don't reach the list; the list is fixed-size
        // and shares the elements.
        return Arrays.asList(byteStrings.clone());
    }
}
