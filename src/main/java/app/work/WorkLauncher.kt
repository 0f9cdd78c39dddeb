package app.work

/** Starts and stops work on its processor. */
class WorkLauncher(@JvmField val processor: Any)
