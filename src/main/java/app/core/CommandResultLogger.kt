/*
 * Reacts only to failure. Success is ignored, while a failed command is logged as a warning that
 * names the action and carries the throwable.
 */
package app.core

import android.util.Log
import com.google.common.util.concurrent.FutureCallback

/** Logs a custom session command that failed. */
class CommandResultLogger(@JvmField val action: String) : FutureCallback<Any?> {
    override fun onSuccess(result: Any?) {}

    override fun onFailure(t: Throwable) {
        Log.w("MediaController", "Custom command $action failed", t)
    }
}
