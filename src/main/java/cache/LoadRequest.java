package cache;

/** The last load: its bytes or uri, and its future. */
public final class LoadRequest {
    /**
     * Fields are untyped, so readers cast data, uri and future themselves.
     */
    public Object data;
    public Object uri;
    public Object future;
}
