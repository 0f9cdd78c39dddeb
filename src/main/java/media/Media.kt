package media

/** What a data source reads: Media3's DataSpec. */
typealias DataSpec = androidx.media3.datasource.DataSpec

/** A clock giving elapsed real time in milliseconds. */
interface Clock {
    fun elapsedRealtime(): Long
}

/** A clock that always reads timeMs. */
class FixedClock(@JvmField val timeMs: Long) : Clock {
    override fun elapsedRealtime(): Long = timeMs
}
