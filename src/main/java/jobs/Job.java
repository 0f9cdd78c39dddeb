package jobs;

/** A job that runs listeners when it finishes. */
public interface Job {
    /**
     * listener runs when the job finishes.
     */
    void addListener(Runnable listener);
}
