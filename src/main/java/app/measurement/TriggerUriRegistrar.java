package app.measurement;

import java.util.ArrayList;
import java.util.List;

/** Registers trigger URIs one at a time, backing off after failures. */
public abstract class TriggerUriRegistrar {
    public Object service;
    public boolean registering;
    /**
     * Starts at one second.
     */
    public int backoffSeconds = 1;
    public boolean backgroundRestricted;
    public DelayedTask retryTask;
    private final List<TriggerUri> pending = new ArrayList<>();

    public List<TriggerUri> pendingUris() {
        // Returns the live list, not a copy, so changes through it change the pending queue.
        return pending;
    }

    /** Fails unless called on the worker thread. */
    public abstract void checkOnWorker();

    /** Registers the next pending URI, if any. */
    public abstract void registerNext();
}
