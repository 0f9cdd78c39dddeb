package app.trace

/** Whether trace sections are recorded, and section names cut to the platform's 127 characters. */
object TraceUtil {
    @JvmStatic
    fun isEnabled(): Boolean = android.os.Trace.isEnabled()

    /**
     * Longer labels keep their first 127 characters; e.g. 200 characters become 127.
     */
    @JvmStatic
    fun sectionName(label: String): String = if (label.length <= 127) label else label.substring(0, 127)
}
