package strings;

/** String concatenation helpers (data-binding mapper, SubList). */
public final class StringJoins {
    private StringJoins() {
    }

    public static String withPrefix(Object value, String prefix) {
        // prefix comes first despite the parameter order; a null value prints as "null".
        return prefix + value;
    }

    /** first + a + second + b, e.g. "index: 3, size: 2" (SubList's bounds message). */
    public static String joinInts(int a, int b, String first, String second) {
        return first + a + second + b;
    }
}
