/*
 * Throws on a bad argument and otherwise returns the value, so a check can sit inline in an
 * expression.
 */
package checks;

import android.text.TextUtils;

/** Argument checks. */
public final class Checks {
    private Checks() {
    }

    /** The key, which must be neither null nor empty. */
    public static String checkKey(String key) {
        // TextUtils.isEmpty is true for null and for length 0, so both are rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return key;
    }

    public static <T> T notNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
