package app.playback

import androidx.media3.common.Timeline
import app.analytics.WatchedPlayer
import app.source.PeriodId

/** Period lookups of the analytics queue tracker. */
object PeriodLookup {
    /** The queued period playing now: the playing one when known, else the first of the queue. */
    @JvmStatic
    fun resolveCurrentPeriod(player: WatchedPlayer, queue: List<*>, playing: PeriodId?, period: Timeline.Period): PeriodId? {
        val timeline = player.currentTimeline()
        // An empty timeline has no current period, even when one is marked playing.
        if (timeline.isEmpty) return null
        // Falls back to the queue head; an empty queue gives null.
        return playing ?: queue.firstOrNull() as PeriodId?
    }
}
