package json

import app.core.ByteRequestBody
import app.core.MediaType

import app.playback.DelegatingOutputStream

import com.google.android.gms.internal.measurement.MediaTypeParser
import com.google.gson.Gson
import com.google.gson.TypeAdapter

import okio.Buffer

import retrofit2.Converter

import java.nio.charset.StandardCharsets

class JsonRequestBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>
) : Converter<T, ByteRequestBody> {
    override fun convert(value: T): ByteRequestBody {
        val buffer = Buffer()

        // Encodes as UTF-8 to match the charset declared in MEDIA_TYPE.
        val writer = gson.newJsonWriter(DelegatingOutputStream(2, buffer).writer(StandardCharsets.UTF_8))
        adapter.write(writer, value)
        // Closing flushes the writer chain into the buffer. Reading the buffer earlier could miss
        // buffered bytes.
        writer.close()
        // Drains the whole buffer into the body, which leaves the buffer empty.
        return ByteRequestBody(MEDIA_TYPE, buffer.readByteString(buffer.size))
    }

    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType = MediaTypeParser.parse("application/json; charset=UTF-8")
    }
}
