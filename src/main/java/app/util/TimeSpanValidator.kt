package app.util

/** Range checks for TimeSpan: nanoseconds in [0, 1e9), seconds from 0001-01-01 to 9999-12-31. */
object TimeSpanValidator {
    @JvmStatic
    fun validate(nanoseconds: Int, seconds: Long) {
        require(nanoseconds in 0..999999999) { "Timestamp nanoseconds out of range: $nanoseconds" }
        // The bounds -62135596800 and 253402300799 are 0001-01-01T00:00:00Z and
        // 9999-12-31T23:59:59Z, both inclusive.
        require(seconds in -62135596800L..253402300799L) { "Timestamp seconds out of range: $seconds" }
    }
}
