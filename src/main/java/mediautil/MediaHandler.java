package mediautil;

/** Loads bitmaps from bytes, keeping the last result. */
public interface MediaHandler {
    com.google.common.util.concurrent.y_2 loadCached(byte[] data);
}
