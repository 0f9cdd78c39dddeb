package async;

/** The result of a request that finished. */
public interface PendingResult {
}
