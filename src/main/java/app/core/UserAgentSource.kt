package app.core

/** Supplies the user-agent string sent with token requests. */
interface UserAgentSource {
    /**
     * Non-null String, so an implementation cannot return null.
     */
    fun getUserAgent(): String
}
