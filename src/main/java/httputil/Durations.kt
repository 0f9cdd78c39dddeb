package httputil

object Durations {
    /** Connect, read and write timeout of the app's HTTP clients: 30 seconds. */
    @JvmStatic
    fun timeoutMillis(): Int = 30_000
}
