package app.measurement;

/** A trigger URI to register, with its source and the time it was received. */
public final class TriggerUri {
    public final String uri;
    /**
     * An int id, the same key type as PersistedConfig.uriSources().
     */
    public final int source;
    public final long timestamp;

    public TriggerUri(String uri, int source, long timestamp) {
        this.uri = uri;
        this.source = source;
        this.timestamp = timestamp;
    }
}
