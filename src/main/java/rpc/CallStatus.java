package rpc;

/** The status a call ended with. */
public final class CallStatus {
    public final int code;
    public final String description;

    /**
     * description may be null when the call carried no message.
     */
    public CallStatus(int code, String description) {
        this.code = code;
        this.description = description;
    }
}
