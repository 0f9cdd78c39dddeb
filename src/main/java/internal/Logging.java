/*
 * Writes in-app messaging debug lines under the FIAM.Headless tag, but only when that tag allows
 * DEBUG.
 */
package internal;

import android.util.Log;

/** Debug log of in-app messaging. */
public final class Logging {
    private Logging() {
    }

    public static void logd(String message) {
        if (Log.isLoggable("FIAM.Headless", Log.DEBUG)) {
            Log.d("FIAM.Headless", message);
        }
    }
}
