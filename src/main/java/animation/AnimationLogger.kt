package animation

import android.util.Log

/** Log output of the animation drawables. */
object AnimationLogger {
    @JvmStatic
    fun warning(message: String) {
        // All animation warnings share the LOTTIE tag, for filtering in logcat.
        Log.w("LOTTIE", message)
    }
}
