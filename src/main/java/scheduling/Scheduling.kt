package scheduling

import events.InternalEvent
import java.util.concurrent.Executor
import runtime.TransportContext
import transport.ScheduleCallback

/** Stores events on its executor and reports to each event's callback. */
class DefaultScheduler(@JvmField val executor: Executor) {
    /**
     * A concurrent queue, because tasks add to it on the executor while other threads may read.
     */
    @JvmField
    val stored = java.util.concurrent.ConcurrentLinkedQueue<Pair<TransportContext, InternalEvent>>()
}

/** Stores one event with the scheduler (kind 0), then tells the callback. */
class ScheduleTask(
    @JvmField val scheduler: DefaultScheduler,
    @JvmField val context: TransportContext,
    @JvmField val callback: ScheduleCallback,
    @JvmField val event: InternalEvent,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        try {
            scheduler.stored.add(Pair(context, event))
            // A null error tells the callback the event was stored.
            callback.onSchedule(null)
        } catch (e: Exception) {
            // Any exception while storing is handed to the callback instead of propagating.
            callback.onSchedule(e)
        }
    }
}
