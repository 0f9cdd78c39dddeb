/*
 * Holds one in-band event message as a media metadata entry and renders it for logs.
 */
package event;

import java.util.Arrays;

import androidx.media3.common.Metadata;

/** An in-band event message: scheme, value, duration (ms), id and payload bytes. */
public final class EventMessage implements Metadata.Entry {
    public final String schemeIdUri;
    public final String value;
    public final long durationMs;
    public final long id;
    public final byte[] messageData;

    public EventMessage(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.durationMs = durationMs;
        this.id = id;
        this.messageData = messageData;
    }

    @Override
    public String toString() {
        // messageData is printed as a list of signed byte values via Arrays.toString, so a null
        // array prints as null.
        return "EMSG: scheme=" + schemeIdUri + ", id=" + id + ", durationMs=" + durationMs + ", value=" + value
                + ", data=" + Arrays.toString(messageData);
    }
}
