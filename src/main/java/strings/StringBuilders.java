package strings;

/** StringBuilder helpers. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A builder holding first followed by second. */
    public static StringBuilder of(String first, String second) {
        StringBuilder builder = new StringBuilder();
        // A null argument appends the text "null"; the builder is returned for further appends.
        builder.append(first);
        builder.append(second);
        return builder;
    }
}
