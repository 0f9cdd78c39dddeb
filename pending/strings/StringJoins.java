package strings;

/** String concatenation helper of the data-binding mapper. */
public final class StringJoins {
    private StringJoins() {
    }

    public static String withPrefix(Object value, String prefix) {
        return prefix + value;
    }
}
