package heartbeat

/** Which heartbeats are due: none, SDK, global, or both; code is sent as Firebase-Client-Log-Type. */
enum class HeartbeatLevel(private val code: Int) {
    /**
     * Code 3 (COMBINED) is 1 and 2 together.
     */
    NONE(0), SDK(1), GLOBAL(2), COMBINED(3);

    fun getCode(): Int = code
}

/** Reports the heartbeat level due now. */
interface HeartbeatInfo {
    fun getHeartbeatLevel(): HeartbeatLevel
}

/** Heartbeat info that keeps the day of the last global heartbeat. */
class HeartbeatInfoImpl : HeartbeatInfo {
    /**
     * -1 matches no real day, so the first call always returns GLOBAL.
     */
    private var lastGlobalDay = -1L

    /**
     * Synchronized so two threads on the same day cannot both get GLOBAL.
     */
    @Synchronized
    override fun getHeartbeatLevel(): HeartbeatLevel {
        // 86,400,000 ms is one day. Days count from the epoch in UTC, so local midnight does not
        // reset.
        val today = System.currentTimeMillis() / 86400000L
        if (today == lastGlobalDay) return HeartbeatLevel.NONE
        lastGlobalDay = today
        return HeartbeatLevel.GLOBAL
    }
}
