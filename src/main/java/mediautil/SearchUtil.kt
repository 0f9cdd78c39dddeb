package mediautil

import androidx.media3.common.util.Util

/** Binary search over sorted times. */
object SearchUtil {
    /** Index of the first element at or after value (after it when inclusive is false); may be size. */
    @JvmStatic
    fun binarySearchCeil(array: LongArray, value: Long, inclusive: Boolean): Int =
        Util.binarySearchCeil(array, value, inclusive, false)
}
