package modules;

import android.content.Context;

/** Hilt's ApplicationContextModule: the application context the graph builds with. */
public final class ContextModule {
    public final Context context;

    /**
     * Kept as passed; the graph expects the application context so it outlives any activity.
     */
    public ContextModule(Context context) {
        this.context = context;
    }
}
