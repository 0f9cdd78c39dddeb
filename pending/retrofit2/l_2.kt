package retrofit2

import app.runnable.DispatchRunnable
import app.support.CallbackRelay
import java.util.concurrent.Executor
import okhttp3.Request
import okio.Timeout

/** A call whose callbacks run on executor c; d is the call it wraps. */
class l_2(@JvmField val c: Executor, @JvmField val d: Call<Any>) : Call<Any> {
    override fun enqueue(callback: Callback<Any>) {
        d.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                c.execute(DispatchRunnable(CallbackRelay(this@l_2), callback, response, 13))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                c.execute(DispatchRunnable(CallbackRelay(this@l_2), callback, t, 14))
            }
        })
    }

    override fun execute(): Response<Any> = d.execute()

    override fun isExecuted(): Boolean = d.isExecuted

    override fun cancel() = d.cancel()

    override fun isCanceled(): Boolean = d.isCanceled

    override fun clone(): Call<Any> = l_2(c, d.clone())

    override fun request(): Request = d.request()

    override fun timeout(): Timeout = d.timeout()
}
