package trackers

import android.content.Context
import support.SharedProvider

/** Tracks a broadcast-driven device state: kind 0 charging, 1 battery not low, 2 storage not low. */
class BroadcastStateTracker(
    @JvmField val context: Context,
    @JvmField val taskExecutor: SharedProvider,
    @JvmField val kind: Int,
)

/** Tracks network connectivity. */
class ConnectivityTracker(@JvmField val context: Context, @JvmField val taskExecutor: SharedProvider)

/** Log tag of the network tracker. */
object ConnectivityTrackerLog {
    /**
     * Shared so all network tracker log lines carry one tag.
     */
    @JvmField
    val tag: String = "NetworkStateTracker"
}
