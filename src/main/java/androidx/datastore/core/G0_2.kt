package androidx.datastore.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

/** Runs [a] once under a lock and then completes the deferred. */
abstract class G0_2 {
    val a = Mutex()
    val b = CompletableDeferred<Unit>()

    /**
     * This must not call b(): the Mutex is not reentrant, so that call would suspend forever.
     */
    abstract suspend fun a()

    suspend fun b() {
        // Once the work is done, callers return here without taking the lock.
        if (b.isCompleted) return
        a.lock()
        try {
            // Checked again under the lock, because another caller may have finished while this
            // one waited.
            if (!b.isCompleted) {
                // If a() throws, b stays incomplete and the lock is released, so the next call
                // runs it again.
                a()
                b.complete(Unit)
            }
        } finally {
            a.unlock()
        }
    }
}
