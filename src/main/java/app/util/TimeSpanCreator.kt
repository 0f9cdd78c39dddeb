package app.util

import android.os.Parcel
import android.os.Parcelable

/** Reads a TimeSpan in the order writeToParcel wrote it: seconds, then nanoseconds. */
class TimeSpanCreator : Parcelable.Creator<TimeSpan> {
    override fun createFromParcel(source: Parcel): TimeSpan {
        // Seconds are read first to match the write order, even though the constructor takes
        // nanoseconds first.
        val seconds = source.readLong()
        return TimeSpan(source.readInt(), seconds)
    }

    override fun newArray(size: Int): Array<TimeSpan?> = arrayOfNulls(size)
}
