package factory

import app.security.ReportIssue
import report.CrashReport

/** Supplies the crash reporter's parts: its hasher, and what to do with a finished report. */
interface InstanceFactory {
    val hasher: hashing.Hasher

    /**
     * Either argument may be null.
     */
    fun onReport(crashEvent: CrashReport?, authIssue: ReportIssue?)
}
