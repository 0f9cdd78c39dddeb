package metadata;

/** An event message: scheme id, value, duration (ms), id and payload. */
public final class EventMessage {
    public final String schemeId;
    public final String value;
    public final long duration;
    public final long id;
    public final byte[] data;

    /**
     * The payload array is stored as passed, not copied, so the caller shares it.
     */
    public EventMessage(String schemeId, String value, long duration, long id, byte[] data) {
        this.schemeId = schemeId;
        this.value = value;
        this.duration = duration;
        this.id = id;
        this.data = data;
    }
}
