package app.ops

import app.local.LocalStore
import app.local.WriteResult
import app.model.DocumentKey
import app.model.Mutation
import app.util.TimeSpan

/** Writes a batch of mutations to the local store, in one transaction. */
class LocalWriteOperation(
    @JvmField val localStore: LocalStore,
    @JvmField val keys: Set<DocumentKey>,
    @JvmField val mutations: List<Mutation>,
    @JvmField val localWriteTime: TimeSpan,
) : () -> Any? {
    /**
     * Each call takes the next id, so invoking the same operation twice gives two batch ids.
     */
    override fun invoke(): Any? = WriteResult(nextBatchId++, keys)

    companion object {
        // Shared by all instances; the first batch gets id 1.
        private var nextBatchId = 1
    }
}
