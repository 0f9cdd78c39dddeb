package app.local

import app.runnable.QueryTarget

/** Why a target is kept: LISTEN for a query being listened to. */
enum class QueryPurpose { LISTEN, EXISTENCE_FILTER_MISMATCH, LIMBO_RESOLUTION }

/** A target with its id, the sequence number it was last used at, and its purpose. */
class TargetData(
    @JvmField val target: QueryTarget,
    @JvmField val targetId: Int,
    @JvmField val sequenceNumber: Long,
    @JvmField val purpose: QueryPurpose,
)

/** Out-parameters of allocating a target. */
class TargetSlot {
    /**
     * Filled in by the allocating call. Until then targetId is 0 and targetData is null.
     */
    @JvmField var targetId = 0
    @JvmField var targetData: TargetData? = null
}

/** The outcome of a local write: its batch id and the documents it changed. */
class WriteResult(@JvmField val batchId: Int, @JvmField val changes: Any?)

/** Hands out target ids. */
class TargetIdGenerator(@JvmField var nextId: Int)

/** The persisted targets and their metadata. */
abstract class TargetCache {
    /**
     * Mutable public fields starting at zero. This class itself never updates them.
     */
    @JvmField var highestTargetId = 0
    @JvmField var lastSequenceNumber = 0L
    @JvmField var targetCount = 0L

    abstract fun addTarget(targetData: TargetData)

    abstract fun saveMetadata()
}

/** Tracks sequence numbers of target use. */
interface ReferenceDelegate {
    fun currentSequenceNumber(): Long
}

/** Storage of the local store; runTransaction runs an operation as one transaction. */
interface Persistence {
    fun referenceDelegate(): ReferenceDelegate

    /**
     * operation and runTransaction both return Any?, so callers must cast what comes back.
     */
    fun runTransaction(action: String, operation: () -> Any?): Any?
}

/** The local document store. */
class LocalStore(
    @JvmField val persistence: Persistence,
    @JvmField val targetCache: TargetCache,
    @JvmField val targetIdGenerator: TargetIdGenerator,
)
