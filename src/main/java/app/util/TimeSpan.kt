package app.util

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

class TimeSpan : Comparable<TimeSpan>, Parcelable {
    val nanoseconds: Int
    val seconds: Long

    /**
     * Creates a timestamp from a nanosecond part and a number of seconds; both are validated first.
     */
    constructor(nanoseconds: Int, seconds: Long) {
        TimeSpanValidator.validate(nanoseconds, seconds)
        this.seconds = seconds
        this.nanoseconds = nanoseconds
    }

    /**
     * Creates a `Timestamp` representing the same instant as a `Date` object.
     * @param date the `Date` object representing the instant.
     */
    constructor(date: Date) {
        val wholeSeconds = date.time / 1000
        // The remainder keeps the sign of the dividend. For -1500 ms this gives -1 s and
        // -500000000 ns, which the borrow below turns into -2 s and 500000000 ns. The Long product
        // fits in Int because its magnitude is at most 999000000.
        val nanosPart = (date.time % 1000 * 1000000).toInt()
        // Instants before the epoch borrow one second so the nanosecond part stays non-negative.
        val (adjustedSeconds, adjustedNanos) = if (nanosPart < 0) {
            Pair(wholeSeconds - 1L, nanosPart + 1000000000)
        } else {
            Pair(wholeSeconds, nanosPart)
        }
        TimeSpanValidator.validate(adjustedNanos, adjustedSeconds)
        this.seconds = adjustedSeconds
        this.nanoseconds = adjustedNanos
    }

    /**
     * Orders by seconds first and uses nanoseconds only to break ties. The first non-zero
     * comparison decides.
     */
    fun compareWith(other: TimeSpan): Int {
        val selectors = arrayOf<(TimeSpan) -> Any?>(
            SecondsProperty,
            NanosecondsProperty
        )
        for (selector in selectors) {
            val result = compareValues(selector(this) as Comparable<*>?, selector(other) as Comparable<*>?)
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    override fun compareTo(other: TimeSpan): Int {
        return compareWith(other)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // Equality agrees with compareTo, so two spans are equal exactly when both fields match.
        return other === this || other is TimeSpan && this.compareTo(other) == 0
    }

    override fun hashCode(): Int {
        // Mixes both 32-bit halves of seconds into the hash, so spans that differ only above bit
        // 31 still hash apart.
        return (seconds.toInt() * 1369 + (seconds shr 32).toInt()) * 37 + nanoseconds
    }

    override fun toString(): String {
        return "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as seconds then nanoseconds. The reading side must consume the fields in this
        // same order.
        dest.writeLong(seconds)
        dest.writeInt(nanoseconds)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimeSpan> = TimeSpanCreator()
    }
}
