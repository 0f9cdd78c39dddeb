package scheduling

/** Whether a timeout was cancelled. */
class TimeoutState {
    /**
     * Volatile so a cancel made on one thread is seen by the thread waiting on the timeout.
     */
    @Volatile
    @JvmField
    var cancelled = false
}
