package result;

/** Told of an activity result. */
public interface ResultCallback {
    /**
     * The result's type depends on what launched the request.
     */
    void onIntentSenderResult(Object result);
}
