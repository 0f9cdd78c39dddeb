/*
 * Runs once the future is done. getDone reads the result without blocking, and each outcome
 * reaches exactly one of onSuccess or onFailure.
 */
package app.compat

import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/** Kind 18: hands a completed future's value or failure to its callback. */
class ListenerRunnable(@JvmField val kind: Int, @JvmField val future: Future<*>, @JvmField val callback: FutureCallback<Any?>) : Runnable {
    override fun run() {
        val value = try {
            Futures.getDone(future)
        } catch (e: ExecutionException) {
            // Unwraps the exception thrown inside the task. getDone's own cancellation and
            // not-done errors arrive as RuntimeException in the next branch.
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            callback.onFailure(e)
            return
        } catch (e: Error) {
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
