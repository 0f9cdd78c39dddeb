package retrofit2

import app.runnable.DispatchRunnable
import app.support.CallbackRelay
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout

/** A call whose callbacks run on executor c; d is the call it wraps. */
class l_2<T>(@JvmField val c: Executor, @JvmField val d: Call<T>) : Call<T> {
    override fun enqueue(callback: Callback<T>) {
        d.enqueue(object : Callback<T>, CallbackRelay {
            override val call: Any get() = this@l_2

            override fun onResponse(call: Call<T>, response: Response<T>) {
                c.execute(DispatchRunnable(this, callback, response, 13))
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                c.execute(DispatchRunnable(this, callback, t, 14))
            }
        })
    }

    override fun execute(): Response<T> = d.execute()

    override fun isExecuted(): Boolean = d.isExecuted

    override fun cancel() = d.cancel()

    override fun isCanceled(): Boolean = d.isCanceled

    override fun clone(): Call<T> = l_2(c, d.clone())

    override fun request(): Request = d.request()

    override fun timeout(): Timeout = d.timeout()
}
