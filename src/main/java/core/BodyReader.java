/*
 * Adapts an okio BufferedSource to java.io.Reader and picks the decoder only on the first read, so
 * a byte-order mark is consumed before any text is decoded.
 */
package core;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

import okio.BufferedSource;

/** Reads a body's text in its charset, or in the charset its byte-order mark names. */
public final class BodyReader extends Reader {
    private final BufferedSource source;
    private final Charset charset;
    private Reader delegate;

    public BodyReader(BufferedSource source, Charset charset) {
        this.source = source;
        this.charset = charset;
    }

    @Override
    public int read(char[] buffer, int offset, int count) throws IOException {
        // Created lazily: readBomAsCharset skips a leading byte-order mark and returns its
        // charset, or the given charset when there is none.
        if (delegate == null) {
            delegate = new InputStreamReader(source.inputStream(), okhttp3.internal.Util.readBomAsCharset(source, charset));
        }
        return delegate.read(buffer, offset, count);
    }

    @Override
    public void close() throws IOException {
        // After a read, closing the decoding reader also closes the stream over source; before any
        // read, source is closed directly.
        if (delegate != null) {
            delegate.close();
        } else {
            source.close();
        }
    }
}
