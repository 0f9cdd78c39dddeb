package mediautil;

/** Loads bitmaps from bytes, keeping the last result. */
public interface MediaHandler {
    /**
     * The returned future completes with the bitmap decoded from data.
     */
    com.google.common.util.concurrent.ListenableFuture loadCached(byte[] data);
}
