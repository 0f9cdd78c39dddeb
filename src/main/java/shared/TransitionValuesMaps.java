package shared;

import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;

import transition.TransitionValues;

/** The values a transition captured, indexed by view, item id, view id and transition name. */
public final class TransitionValuesMaps {
    /**
     * Only viewValues holds captured values; the other three maps lead back to a view, whose
     * values are then looked up here.
     */
    public final ArrayMap<View, TransitionValues> viewValues = new ArrayMap<View, TransitionValues>();
    public final SparseArray<View> idValues = new SparseArray<View>();
    public final LongSparseArray<View> itemIdValues = new LongSparseArray<View>();
    public final ArrayMap<String, View> nameValues = new ArrayMap<String, View>();
}
