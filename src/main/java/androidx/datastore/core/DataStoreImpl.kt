package androidx.datastore.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Final state of a data store: it was closed and reads and writes fail with finalException. */
class Final(@JvmField val finalException: Throwable)

/**
 * A data store: [readAndInit] reads the data once before updates are followed, [inMemoryCache]
 * caches the current state, and [coordinator]() gives the notifications sent when the stored data
 * changed.
 */
class DataStoreImpl<T>(private val readData: suspend () -> T) {
    /**
     * The first read passes false for requireLock; RunOnce keeps it to one completed run.
     */
    val readAndInit: RunOnce = object : RunOnce() {
        override suspend fun doRun() {
            readDataAndUpdateCache(false)
        }
    }

    val inMemoryCache = Cache()

    private val coordinator = Coordinator()

    fun coordinator(): Coordinator = coordinator

    /** Reads the data again and caches it, unless the store is final. */
    suspend fun readDataAndUpdateCache(requireLock: Boolean) {
        // Once the state is Final, no further reads happen and the Final stays cached.
        if (inMemoryCache.currentState() is Final) return
        inMemoryCache.state = readData()
    }

    /** Tells the collectors of coordinator().updateNotifications() that the stored data changed. */
    fun notifyUpdate() {
        coordinator.updates.tryEmit(Unit)
    }

    /** The cached state: the last data read, or a Final. */
    inner class Cache {
        /**
         * Volatile so a state written on one coroutine thread is seen by readers on others.
         */
        @Volatile
        @JvmField
        var state: Any? = null

        fun currentState(): Any? = state
    }

    /** Source of the update notifications. */
    inner class Coordinator {
        /**
         * The one extra slot lets tryEmit succeed without suspending; if it is full and a
         * collector lags, tryEmit returns false and that notification is dropped.
         */
        internal val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        fun updateNotifications(): Flow<Unit> = updates
    }
}
