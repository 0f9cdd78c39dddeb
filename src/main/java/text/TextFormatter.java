/*
 * Joins two strings; a null argument appears as the text "null".
 */
package text;

/** String concatenation helper. */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
