package app.core.shared;

/** Requests in flight, keyed so that one key has at most one request. */
public final class PendingRequests {
    /**
     * Typed as Object, so users cast it back to ArrayMap; it starts with no capacity allocated.
     */
    public final Object requests = new androidx.collection.ArrayMap(0);
}
