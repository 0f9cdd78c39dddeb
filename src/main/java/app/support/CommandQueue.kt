package app.support

/** Runs queued controller tasks one after another. */
class CommandQueue {
    @JvmField
    val pending = java.util.ArrayDeque<app.session.QueuedTask>()
}

/** The callback of a call whose result DispatchRunnable kinds 13 and 14 deliver; call is that call. */
interface CallbackRelay {
    val call: Any?
}
