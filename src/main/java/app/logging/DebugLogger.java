package app.logging;

import android.util.Log;

/**
 * Logs failures that are handled and not rethrown.
 */
public final class DebugLogger {
    private static final String TAG = "DebugLogger";

    /**
     * No instances; only the static method is used.
     */
    private DebugLogger() {
    }

    /**
     * Logs at error level under TAG, with the stack trace of error.
     */
    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
