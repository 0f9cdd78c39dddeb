package app.messaging

import android.content.Intent

/** Handles an intent given to a messaging service. */
fun interface IntentHandler {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun handle(intent: Intent)
}
