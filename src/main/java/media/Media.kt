package media

/** A clock giving elapsed real time in milliseconds. */
interface Clock {
    fun elapsedRealtime(): Long
}

/** A clock that always reads timeMs. */
class FixedClock(@JvmField val timeMs: Long) : Clock {
    /**
     * Never advances; every call returns timeMs.
     */
    override fun elapsedRealtime(): Long = timeMs
}
