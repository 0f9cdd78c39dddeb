package json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.lang.reflect.Type

/**
 * Gson's converter factory: request bodies through [JsonRequestBodyConverter], response bodies
 * through Gson, except a plain String body (the check-IP reply is plain text, not JSON), which is
 * read as it is.
 */
class JsonConverterFactory(private val gson: Gson) : Converter.Factory() {

    /**
     * Only an exact String type matches. A generic or wrapped String type still goes to Gson.
     */
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? =
        if (type == String::class.java) {
            // The body is read as raw text, so a plain-text reply is never parsed as JSON.
            ScalarsConverterFactory.create().responseBodyConverter(type, annotations, retrofit)
        } else {
            // A new Gson factory is built on each call, reusing the shared gson.
            GsonConverterFactory.create(gson).responseBodyConverter(type, annotations, retrofit)
        }

    /**
     * All request bodies, including String ones, are written through Gson's adapter for type.
     */
    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> =
        @Suppress("UNCHECKED_CAST")
        JsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)) as TypeAdapter<Any?>)
}
