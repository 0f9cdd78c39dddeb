package tasks

/** Kind 7: sends a playback event to the listener of a dispatcher (an ExpiryHandler kind 5). */
class PlaybackEventRunnable(@JvmField val kind: Int, @JvmField val owner: Any, @JvmField val event: Any?) : Runnable {
    override fun run() {
        // owner must be an ExpiryHandler, or this cast throws ClassCastException.
        val listener = (owner as app.core.shared.ExpiryHandler).secondary
        // A secondary that is not an EventListener, including null, drops the event silently.
        if (listener is EventListener) listener.onEvent(event)
    }

    /** Takes the events a dispatcher posts. */
    fun interface EventListener {
        fun onEvent(event: Any?)
    }
}
