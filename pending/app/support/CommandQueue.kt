package app.support

/** Runs queued controller tasks one after another. */
class CommandQueue {
    @JvmField
    val pending = java.util.ArrayDeque<app.session.QueuedTask>()
}

/** Holds the call a callback result is delivered for. */
class CallbackRelay(@JvmField val call: Any?)
