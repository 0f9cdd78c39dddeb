package parcels

import android.os.Parcel
import android.os.Parcelable

/** Rebuilds a parcelable through a parcel with another class's creator. */
object ParcelConverter {
    @JvmStatic
    fun <T> convert(item: Parcelable, creator: Parcelable.Creator<T>): T {
        val parcel = Parcel.obtain()
        try {
            item.writeToParcel(parcel, 0)
            // Rewinds so the creator reads from the start of what was just written.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            // Recycled in finally so the pooled parcel is returned even when reading throws.
            parcel.recycle()
        }
    }
}
