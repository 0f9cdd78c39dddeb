package progress;

/** Told of progress of an item. */
public interface ProgressListener {
    /**
     * The index picks the item; the caller sets the scale of progress.
     */
    void onProgress(int index, float progress);
}
