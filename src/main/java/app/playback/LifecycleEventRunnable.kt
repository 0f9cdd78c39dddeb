/*
 * Wraps one of two deferred actions as a Runnable: handing a lifecycle event to a
 * LifecycleRegistry at most once, or asking an ObserverHolder's tracker to add or remove an
 * observer.
 */
package app.playback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

class LifecycleEventRunnable private constructor(
    val registry: Any?,
    val event: Any?,
    val mode: Int,
    var dispatched: Boolean,
) : Runnable {
    constructor(
        registry: LifecycleRegistry,
        event: Lifecycle.Event,
    ) : this(registry, event, 1, false)

    /**
     * Stores the wrapper in registry and the holder in event, and run() reads them back under
     * those swapped names.
     */
    constructor(
        observerHolder: ObserverHolder?,
        observerWrapper: ObserverWrapper?,
        dispatched: Boolean,
    ) : this(observerWrapper, observerHolder, 0, dispatched)

    override fun run() {
        when (mode) {
            0 -> (event as ObserverHolder).tracker
                .updateObserverSet((registry as ObserverWrapper), dispatched)
            else -> if (!dispatched) {
                (registry as LifecycleRegistry).handleLifecycleEvent((event as Lifecycle.Event))
                dispatched = true
            }
        }
    }
}
