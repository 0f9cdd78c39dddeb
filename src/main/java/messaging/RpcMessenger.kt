package messaging

import android.os.Bundle
import com.google.android.gms.tasks.Task

/** Sends a request bundle to the messaging service; the task completes with its reply. */
interface RpcMessenger {
    /**
     * Asynchronous: the reply arrives through the returned task.
     */
    fun send(request: Bundle): Task<Bundle>
}
