/*
 * Wraps a call so that its asynchronous callbacks run on callbackExecutor rather than on whatever
 * thread the delegate calls back on. enqueue gives the delegate a relay callback that posts each
 * response or failure to the executor as a DispatchRunnable. The other methods forward to the
 * delegate, and clone wraps a fresh clone of the delegate with the same executor.
 */
package retrofit2

import app.runnable.DispatchRunnable
import app.support.CallbackRelay
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout

/** A call whose callbacks run on callbackExecutor; delegate is the call it wraps. */
class ExecutorCallbackCall<T>(@JvmField val callbackExecutor: Executor, @JvmField val delegate: Call<T>) : Call<T> {
    override fun enqueue(callback: Callback<T>) {
        delegate.enqueue(object : Callback<T>, CallbackRelay {
            override val call: Any get() = this@ExecutorCallbackCall

            override fun onResponse(call: Call<T>, response: Response<T>) {
                callbackExecutor.execute(DispatchRunnable(this, callback, response, 13))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callbackExecutor.execute(DispatchRunnable(this, callback, t, 14))
            }
        })
    }

    /**
     * execute stays on the caller's thread; only enqueued callbacks go through the executor.
     */
    override fun execute(): Response<T> = delegate.execute()

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun cancel() = delegate.cancel()

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun clone(): Call<T> = ExecutorCallbackCall(callbackExecutor, delegate.clone())

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()
}
