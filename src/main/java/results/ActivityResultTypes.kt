package results

import androidx.activity.result.ActivityResultCallback

/** About's result callback: every launcher result goes to onResult. */
interface ResultCallback : ActivityResultCallback<Any?> {
    fun onResult(result: Any?)
    /**
     * Forwards every launcher result, including null ones.
     */
    override fun onActivityResult(result: Any?) = onResult(result)
}

/** Terms' result callback: every launcher result goes to onResult. */
interface OutcomeCallback : ActivityResultCallback<Any> {
    fun onResult(value: Any)
    /**
     * Forwards every non-null launcher result to onResult.
     */
    override fun onActivityResult(result: Any) = onResult(result)
}
