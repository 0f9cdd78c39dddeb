package runtime

import scheduling.DefaultScheduler
import transport.PayloadEncoding

/** A clock read in milliseconds. */
fun interface EventClock {
    /**
     * TransportRuntime defaults to wall time for events and to elapsedRealtime for uptime;
     * elapsedRealtime counts deep sleep and ignores clock changes.
     */
    fun getTime(): Long
}

/** The backend and priority an event is sent with. */
class TransportContext(@JvmField val backendName: String, @JvmField val priority: Int) {
    /**
     * Returns a copy; the original context keeps its priority.
     */
    fun withPriority(priority: Int) = TransportContext(backendName, priority)
}

/** Encoded event bytes with their encoding. */
class EncodedPayload(@JvmField val encoding: PayloadEncoding, @JvmField val bytes: ByteArray)

/** Sends events: the scheduler stores them, the clocks time-stamp them. */
class TransportRuntime(
    @JvmField val scheduler: DefaultScheduler,
    @JvmField val eventClock: EventClock = EventClock { System.currentTimeMillis() },
    @JvmField val uptimeClock: EventClock = EventClock { android.os.SystemClock.elapsedRealtime() },
)
