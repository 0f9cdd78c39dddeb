package callbacks;

/** Told about the display of an in-app message. */
public interface DisplayCallbacks {
    /**
     * The only callback; an implementer gets no details of the message with it.
     */
    void impressionDetected();
}
