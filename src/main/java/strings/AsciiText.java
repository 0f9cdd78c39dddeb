/*
 * Lowercases text one char at a time with no locale, so the result always has the input's length.
 */
package strings;

/** ASCII-only case mapping. */
public final class AsciiText {
    private AsciiText() {
    }

    public static String toLowerCase(String text) {
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Only 'A'..'Z' shift by 32, e.g. 'Q' (81) becomes 'q' (113); accented and non-ASCII
            // letters stay as they are.
            builder.append(c >= 'A' && c <= 'Z' ? (char) (c + 32) : c);
        }
        return builder.toString();
    }
}
