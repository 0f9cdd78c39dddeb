package app.clock

/** Wall and elapsed time in milliseconds. */
interface Clock {
    fun currentTimeMillis(): Long

    fun elapsedRealtime(): Long
}
