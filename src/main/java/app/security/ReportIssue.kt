package app.security

/** An issue reported along with a crash report. */
class ReportIssue(@JvmField val message: String?)
