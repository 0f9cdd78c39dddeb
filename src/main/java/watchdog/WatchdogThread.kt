package watchdog

import app.security.AppServices
import bytes.TimeoutNode
import kotlin.concurrent.withLock

/** Takes due nodes off the timeout list and times them out; exits after the list stays idle. */
class WatchdogThread(name: String) : Thread(name) {
    override fun run() {
        while (true) {
            try {
                var timedOut: TimeoutNode?
                TimeoutNode.lock.withLock {
                    timedOut = AppServices.awaitTimeout()
                    // Getting head back means the list stayed idle: head is cleared and the thread
                    // exits.
                    if (timedOut === TimeoutNode.head) {
                        TimeoutNode.head = null
                        return
                    }
                }
                // Runs outside the lock, so a slow timedOut does not hold up scheduling.
                timedOut?.timedOut()
            } catch (ignored: InterruptedException) {
            }
        }
    }
}
