package diskcache

import java.io.File
import report.CrashReport

/** Gives the file that belongs to a crash report, or null. */
interface FileCache {
    /**
     * Returns null when the report has no file in the cache.
     */
    fun getFile(crashEvent: CrashReport): File?
}
