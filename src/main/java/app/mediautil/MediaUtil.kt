/*
 * Passes Media3 Util helpers for current Unix time, clamping, integer percent and
 * microsecond-to-millisecond conversion through unchanged, as static methods.
 */
package app.mediautil

import androidx.media3.common.util.Util

/** Media3 time and math helpers. */
object MediaUtil {
    @JvmStatic
    fun getNowUnixTimeMs(elapsedRealtimeEpochOffsetMs: Long): Long = Util.getNowUnixTimeMs(elapsedRealtimeEpochOffsetMs)

    /**
     * Clamps value into min..max. For example, 12 with a range of 0..10 gives 10.
     */
    @JvmStatic
    fun constrainValue(value: Int, min: Int, max: Int): Int = Util.constrainValue(value, min, max)

    @JvmStatic
    fun percentInt(numerator: Long, denominator: Long): Int = Util.percentInt(numerator, denominator)

    @JvmStatic
    fun usToMs(timeUs: Long): Long = Util.usToMs(timeUs)
}
