package bytes

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

/**
 * An entry of the watchdog's timeout list, sorted by time left; timedOut() runs when it is due.
 * state 2 means it timed out.
 */
open class TimeoutNode {
    @JvmField var timeoutAt = 0L
    @JvmField var next: TimeoutNode? = null
    @JvmField var state = 0
    @JvmField var deadline = 0L

    fun deadlineNanoTime(): Long = deadline

    open fun timedOut() {}

    companion object {
        @JvmField val lock = ReentrantLock()
        @JvmField val condition = lock.newCondition()
        @JvmField var head: TimeoutNode? = null
        /**
         * A 60 s idle limit: 60,000 ms here and 60,000,000,000 ns below.
         */
        @JvmField val IDLE_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(60)
        @JvmField val IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)
    }
}
