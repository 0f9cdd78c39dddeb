package diskcache

import java.util.concurrent.locks.ReentrantLock

/** A disk cache key's write lock and the number of threads waiting for it. */
class WriteLock {
    @JvmField
    val lock = ReentrantLock()

    /**
     * Plain int that this class neither updates nor guards; callers must do both.
     */
    @JvmField
    var interestedThreads = 0
}
