package app.core

/** A request body: OkHttp's RequestBody. */
typealias RequestPayload = okhttp3.RequestBody

/** Supplies the user-agent string sent with token requests. */
interface UserAgentSource {
    fun getUserAgent(): String
}
