/*
 * Writes measurement messages to the Android log under the tag "FA" at verbose, warn or error
 * priority. Each message is followed by a colon and its arguments, joined with commas.
 */
package app.measurement;

import android.util.Log;

/** The measurement log, by level. */
public final class ServiceLog {
    public final Channel verbose = new Channel(Log.VERBOSE);
    public final Channel warning = new Channel(Log.WARN);
    public final Channel error = new Channel(Log.ERROR);

    /** A value shown in logs as it is. */
    public static Object safeArg(Object value) {
        // Returns the value unchanged, so it prints by its own toString.
        return value;
    }

    /** One log level. */
    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void logArg(Object arg, String message) {
            // For example, logArg(3, "count") prints "count: 3", and a null arg prints as "null".
            Log.println(priority, "FA", message + ": " + arg);
        }

        public void logArgs(Object first, Object second, String message) {
            Log.println(priority, "FA", message + ": " + first + ", " + second);
        }

        public void logMessage(String message, Object first, Object second, Object third) {
            Log.println(priority, "FA", message + ": " + first + ", " + second + ", " + third);
        }
    }
}
