package appcore;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;

/** The charset of a content type, UTF-8 when it names none. */
public final class CharsetUtil {
    private CharsetUtil() {
    }

    public static Charset charsetOf(MediaType contentType) {
        // A null content type and one with no charset parameter both yield UTF-8.
        Charset charset = contentType == null ? null : contentType.charset(null);
        return charset == null ? StandardCharsets.UTF_8 : charset;
    }
}
