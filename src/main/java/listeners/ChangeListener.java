package listeners;

/** Told when a job's state changed. */
public interface ChangeListener {
    /**
     * job is the job whose state changed.
     */
    void onChanged(Object job);
}
