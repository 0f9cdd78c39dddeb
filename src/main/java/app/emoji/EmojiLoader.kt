package app.emoji

import android.content.Context

/** Loads the default emoji font in the background for the given context. */
class EmojiLoader(context: Context) {
    /**
     * Keeps the application context, so the caller's context, such as an activity, is not held.
     */
    @JvmField
    val context: Context = context.applicationContext
}
