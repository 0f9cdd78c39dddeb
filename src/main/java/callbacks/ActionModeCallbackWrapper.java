package callbacks;

import android.content.Context;

import androidx.appcompat.view.SupportActionModeWrapper;
import androidx.collection.SimpleArrayMap;

/** Wraps a framework action-mode callback for AppCompat action modes. */
public final class ActionModeCallbackWrapper {
    public final Object wrapped;
    public final Context context;
    public final SimpleArrayMap<Object, Object> menuCache = new SimpleArrayMap<>();

    /**
     * Neither argument is checked for null.
     */
    public ActionModeCallbackWrapper(Context context, Object wrapped) {
        this.context = context;
        this.wrapped = wrapped;
    }

    /** The framework ActionMode of an AppCompat one. */
    public android.view.ActionMode wrap(androidx.appcompat.view.ActionMode mode) {
        // A new wrapper on each call, so two calls give distinct objects for the same mode.
        return new SupportActionModeWrapper(context, mode);
    }
}
