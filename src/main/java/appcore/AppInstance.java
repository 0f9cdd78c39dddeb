package appcore;

import android.content.Context;

/** An app instance: its context, usable until it is deleted. */
public class AppInstance {
    public final Context context;
    /**
     * Volatile, so a delete on any thread is seen by the next ensureActive elsewhere. Deletion
     * cannot be undone.
     */
    private volatile boolean deleted;

    public AppInstance(Context context) {
        this.context = context;
    }

    public void delete() {
        deleted = true;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
