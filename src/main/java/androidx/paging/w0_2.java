package androidx.paging;

import android.util.Log;

/** Outlined hash-code, string and log helpers. */
public final class w0_2 {
    private w0_2() {
    }

    /** (hash + value's hash) * multiplier: one step of a field-by-field hashCode. */
    public static int c(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /** (hash + text's hash) * multiplier. */
    public static int e(int hash, int multiplier, String text) {
        return (hash + text.hashCode()) * multiplier;
    }

    /** prefix followed by value. */
    public static String i(int value, String prefix) {
        return prefix + value;
    }

    /** Logs message followed by value as a warning under tag. */
    public static void q(int value, String message, String tag) {
        Log.w(tag, message + value);
    }
}
