package androidx.datastore.core

import kotlinx.coroutines.flow.conflate

/** Waits for the store's one-time run to finish, then collects its update flow, conflated, into [F_2]. */
class G_2(private val store: Z<Any>) {
    suspend operator fun invoke() {
        // The updates are not read until the store's one-time run has completed.
        store.i.b.await()
        // conflate keeps only the newest update while F_2 is busy.
        store.h().e().conflate().collect(F_2(0, store))
    }
}
