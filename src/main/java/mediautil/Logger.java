/*
 * Passes media warnings straight to Android's warning log under the caller's tag.
 */
package mediautil;

import android.util.Log;

/** Media log. */
public final class Logger {
    private Logger() {
    }

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
