package widget;

/** Told when a state changed. */
public interface StateListener {
    /**
     * Only the new state is passed, not the previous one.
     */
    void onStateChanged(int state);
}
