/*
 * Turns a value into a JSON request body: the Gson type adapter writes it as UTF-8 into an
 * in-memory buffer, and the buffer's bytes become a body tagged with the JSON media type.
 */
package json

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

import retrofit2.Converter

import java.nio.charset.StandardCharsets

class JsonRequestBodyConverter<T>(
    val gson: Gson,
    val adapter: TypeAdapter<T>
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody {
        val buffer = Buffer()

        val writer = gson.newJsonWriter(buffer.outputStream().writer(StandardCharsets.UTF_8))
        adapter.write(writer, value)
        // Closing flushes the writer; without it, buffered characters would be missing from the
        // body.
        writer.close()
        return buffer.readByteString(buffer.size).toRequestBody(MEDIA_TYPE)
    }

    companion object {
        @JvmField
        val MEDIA_TYPE: MediaType = "application/json; charset=UTF-8".toMediaType()
    }
}
