package media;

/** Media data that does not parse. */
public class MediaParseException extends java.io.IOException {
    /**
     * An IOException, so handlers that catch IOException catch this too.
     */
    public MediaParseException(String message) {
        super(message);
    }
}
