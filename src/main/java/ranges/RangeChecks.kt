/*
 * Rejects an offset and count that don't fit in an array of size elements.
 */
package ranges

/** Bounds checks for array ranges. */
object RangeChecks {
    @JvmStatic
    fun checkOffsetAndCount(size: Int, offset: Int, byteCount: Int) {
        // Or-ing both values gives a negative result when either is negative, and size - offset
        // avoids the overflow that offset + byteCount could hit; for example size 10, offset 4,
        // count 7 throws because 6 < 7.
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
