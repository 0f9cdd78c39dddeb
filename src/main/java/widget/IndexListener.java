package widget;

/** Told when the selected index changed. */
public interface IndexListener {
    /**
     * Only the new index is passed, not the previous one.
     */
    void onIndexChanged(int index);
}
