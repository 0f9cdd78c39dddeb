package core;

import java.io.Closeable;

import okhttp3.MediaType;
import okio.BufferedSource;

/** A response body: its bytes, content type, and the reader made once over them. */
public abstract class HttpBody implements Closeable {
    public BodyReader reader;

    public abstract BufferedSource source();

    public abstract MediaType contentType();

    @Override
    public void close() {
        try {
            // An IOException on close is ignored, so close never throws.
            source().close();
        } catch (java.io.IOException ignored) {
        }
    }
}
