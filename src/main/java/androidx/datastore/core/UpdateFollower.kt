package androidx.datastore.core

import kotlinx.coroutines.flow.conflate

/** Waits for the store's one-time run to finish, then collects its update flow, conflated, into [StateCollector]. */
class UpdateFollower(private val store: DataStoreImpl<Any>) {
    /**
     * Never returns normally: collecting a shared flow ends only when the coroutine is cancelled.
     */
    suspend operator fun invoke() {
        // The updates are not read until the store's one-time run has completed.
        store.readAndInit.didRun.await()
        // conflate keeps only the newest update while StateCollector is busy.
        store.coordinator().updateNotifications().conflate().collect(StateCollector(0, store))
    }
}
