package internal;

/** Told when a timer finished. */
public interface TimerListener {
    /**
     * Called once the timer has finished.
     */
    void onTimerFinished();
}
