package app.playback

/** Holds the tracker whose observer set LifecycleEventRunnable mode 0 updates. */
class ObserverHolder(@JvmField val tracker: Tracker) {
    /**
     * A single-method callback, so any tracker can be plugged in.
     */
    interface Tracker {
        fun updateObserverSet(wrapper: ObserverWrapper, dispatched: Boolean)
    }
}

/** An observer entry handed to ObserverHolder.Tracker.updateObserverSet. */
open class ObserverWrapper
