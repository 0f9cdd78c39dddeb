/*
 * Deep-copies a list of parcelables by writing each one to a fresh parcel and reading it back with
 * the given creator.
 */
package media;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Copies parcelables through a parcel, rebuilding each with creator. */
public final class ParcelUtil {
    private ParcelUtil() {
    }

    /**
     * Each item must be Parcelable, or the cast throws ClassCastException. An empty list gives an
     * empty result.
     */
    public static <T extends Parcelable> ArrayList<T> toArrayList(List<?> items, Parcelable.Creator<T> creator) {
        ArrayList<T> result = new ArrayList<>(items.size());
        for (Object item : items) {
            Parcel parcel = Parcel.obtain();
            try {
                ((Parcelable) item).writeToParcel(parcel, 0);
                // Rewinds the parcel so the creator reads what was just written.
                parcel.setDataPosition(0);
                result.add(creator.createFromParcel(parcel));
            } finally {
                // The parcel is recycled even when writing or creating throws.
                parcel.recycle();
            }
        }
        return result;
    }
}
