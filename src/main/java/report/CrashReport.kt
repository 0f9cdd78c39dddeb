package report

/** A crash report: its session id and the files written for it. */
class CrashReport(@JvmField val sessionId: String, @JvmField val files: List<java.io.File> = emptyList())
