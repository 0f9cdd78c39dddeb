package json;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

/** A Gson JsonReader with a mode slot; peekToken() gives 10 at the end of the document. */
public final class JsonTokenReader extends JsonReader {
    /**
     * A free slot for callers; the reader itself never reads or writes it.
     */
    public int mode;

    public JsonTokenReader(Reader reader) {
        super(reader);
    }

    public int peekToken() throws IOException {
        JsonToken token = peek();
        // Other tokens give their JsonToken ordinal, so the numbers follow the enum's order.
        return token == JsonToken.END_DOCUMENT ? 10 : token.ordinal();
    }
}
