package androidx.datastore.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/** Final state of a data store: it was closed and reads and writes fail with finalException. */
class k0_2(@JvmField val finalException: Throwable)

/**
 * A data store: [i] reads the data once before updates are followed, [h] caches the current state,
 * and [h]() gives the notifications sent when the stored data changed.
 */
class Z<T>(private val readData: suspend () -> T) {
    val i: G0_2 = object : G0_2() {
        override suspend fun a() {
            f(false)
        }
    }

    val h = Cache()

    private val coordinator = Coordinator()

    fun h(): Coordinator = coordinator

    /** Reads the data again and caches it, unless the store is final. */
    suspend fun f(requireLock: Boolean) {
        if (h.t() is k0_2) return
        h.state = readData()
    }

    /** Tells the collectors of h().e() that the stored data changed. */
    fun notifyUpdate() {
        coordinator.updates.tryEmit(Unit)
    }

    /** The cached state: the last data read, or a k0_2. */
    inner class Cache {
        @Volatile
        @JvmField
        var state: Any? = null

        fun t(): Any? = state
    }

    /** Source of the update notifications. */
    inner class Coordinator {
        internal val updates = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

        fun e(): Flow<Unit> = updates
    }
}
