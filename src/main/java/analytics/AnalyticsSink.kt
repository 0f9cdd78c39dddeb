package analytics

import android.os.Bundle

/** Receives analytics events. */
interface AnalyticsSink {
    /**
     * Each call delivers one event, with its parameters carried in bundle.
     */
    fun logEvent(bundle: Bundle)
}
