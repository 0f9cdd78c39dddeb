package async;

/** Continues a finished request with its result. */
public interface ResultContinuation {
    /**
     * Called with the finished request's result. The returned value is untyped.
     */
    Object onResult(PendingResult result);
}
