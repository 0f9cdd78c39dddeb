package androidx.datastore.core

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex

/** Runs [doRun] once under a lock and then completes the deferred. */
abstract class RunOnce {
    val runOnceLock = Mutex()
    /**
     * Completed only after doRun() returns normally, so awaiting it waits for the first successful
     * run.
     */
    val didRun = CompletableDeferred<Unit>()

    /**
     * This must not call runIfNeeded(): the Mutex is not reentrant, so that call would suspend forever.
     */
    abstract suspend fun doRun()

    /**
     * Concurrent callers queue on the lock, so at most one runs doRun() at a time.
     */
    suspend fun runIfNeeded() {
        // Once the work is done, callers return here without taking the lock.
        if (didRun.isCompleted) return
        runOnceLock.lock()
        try {
            // Checked again under the lock, because another caller may have finished while this
            // one waited.
            if (!didRun.isCompleted) {
                // If doRun() throws, didRun stays incomplete and the lock is released, so the next call
                // runs it again.
                doRun()
                didRun.complete(Unit)
            }
        } finally {
            runOnceLock.unlock()
        }
    }
}
