package platform

import android.content.Context

/** The platform the HTTP client runs on; current is set once at start. */
abstract class RuntimePlatform {
    companion object {
        /**
         * Volatile so a platform set at start is seen by every thread.
         */
        @JvmStatic
        @Volatile
        var current: RuntimePlatform? = null
    }
}

/** A platform that knows the application context. */
interface ContextPlatform {
    fun applicationContext(): Context?
}
