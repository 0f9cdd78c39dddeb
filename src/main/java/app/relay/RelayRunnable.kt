package app.relay

import app.session.TaskCallback
import app.support.CommandQueue
import java.util.concurrent.atomic.AtomicBoolean

/** Kind 4: once a queued task's future completes, marks it finished and tells its callback. */
class RelayRunnable(
    @JvmField val queue: CommandQueue,
    @JvmField val started: AtomicBoolean,
    @JvmField val callback: TaskCallback,
    @JvmField val finished: AtomicBoolean,
    @JvmField val kind: Int,
) : Runnable {
    override fun run() {
        // compareAndSet lets only the first run after start call onFinished; later or concurrent
        // runs do nothing.
        if (started.get() && finished.compareAndSet(false, true)) {
            callback.onFinished()
        }
    }
}
