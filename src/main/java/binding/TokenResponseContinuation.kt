package binding

import android.os.Bundle
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.IOException

/** Turns a token RPC response bundle into the token, or fails with the error it carries. */
class TokenResponseContinuation(@JvmField val rpc: Any?) : Continuation<Bundle, String> {
    override fun then(task: Task<Bundle>): String {
        // An IOException from the task is rethrown as it is. A null bundle is reported as
        // SERVICE_NOT_AVAILABLE.
        val bundle = task.getResult(IOException::class.java) ?: throw IOException("SERVICE_NOT_AVAILABLE")
        bundle.getString("registration_id")?.let { return it }
        // An unregistered reply also returns its value as the result string.
        bundle.getString("unregistered")?.let { return it }
        val error = bundle.getString("error")
        // RST becomes INSTANCE_ID_RESET. Any other error passes through, and a missing one becomes
        // SERVICE_NOT_AVAILABLE.
        if ("RST" == error) throw IOException("INSTANCE_ID_RESET")
        throw IOException(error ?: "SERVICE_NOT_AVAILABLE")
    }
}
