package app.analytics

import androidx.media3.common.Timeline
import app.source.PeriodId

/** The player an analytics collector watches; currentTimeline() is its timeline now. */
interface WatchedPlayer {
    fun currentTimeline(): Timeline
}

/** The media periods queued in the player: the whole queue, and the playing, reading and current ones. */
class PeriodQueueTracker(@JvmField val period: Timeline.Period) {
    @JvmField var periodQueue: List<*> = emptyList<Any?>()
    /**
     * The playing, reading and current periods are each null until set.
     */
    @JvmField var playingPeriod: PeriodId? = null
    @JvmField var readingPeriod: PeriodId? = null
    @JvmField var currentPeriod: PeriodId? = null
    /**
     * Starts empty; updateTimeline replaces it but leaves the queued periods as they are.
     */
    @JvmField var timeline: Timeline = Timeline.EMPTY

    fun updateTimeline(timeline: Timeline) {
        this.timeline = timeline
    }
}

/** Collects playback analytics events; DRM errors are reported with their window and period. */
abstract class EventCollector(@JvmField val player: WatchedPlayer, @JvmField val queueTracker: PeriodQueueTracker) {
    /**
     * periodId may be null, so implementations must handle an error with no period.
     */
    abstract fun onDrmError(windowIndex: Int, periodId: PeriodId?, error: Exception)
}
