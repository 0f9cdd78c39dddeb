package support

import android.util.Log
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import rpc.StoredToken

/** A pair of values, tagged with the kind of map it keys. */
class KeyedPair(@JvmField val kind: Int) {
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null

    /**
     * Sets both values at once; either may be null.
     */
    fun set(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }
}

/** Runs background work of the state trackers. */
fun interface SharedProvider {
    fun executeOnTaskThread(runnable: Runnable)
}

/** Wraps a freshly fetched token as the InstanceIdResult of the request. */
class TokenContinuation(
    @JvmField val instanceId: FirebaseInstanceId,
    @JvmField val authorizedEntity: String,
    @JvmField val scope: String,
    @JvmField val appId: String,
) : SuccessContinuation<String, InstanceIdResult> {
    override fun then(token: String?): Task<InstanceIdResult> {
        // A null token becomes an empty string, so the result's token is never null.
        val value = token ?: ""
        // Returns a task already completed with the token.
        return Tasks.forResult(InstanceIdResult { value })
    }
}

/** Logs a token request that failed; kind 12 is the instance-id token request. */
class TokenCompleteListener(
    @JvmField val kind: Int,
    @JvmField val instanceId: FirebaseInstanceId,
    @JvmField val storedToken: StoredToken?,
) : OnCompleteListener<InstanceIdResult> {
    override fun onComplete(task: Task<InstanceIdResult>) {
        // Only failures are logged, with the task's exception attached.
        if (!task.isSuccessful) {
            Log.w("FirebaseInstanceId", "Token request failed", task.exception)
        }
    }
}
