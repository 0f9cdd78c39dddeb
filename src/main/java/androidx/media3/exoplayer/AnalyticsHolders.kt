package androidx.media3.exoplayer

import app.analytics.EventCollector

/** Owner of an analytics collector. */
class AnalyticsCollectorHolder(@JvmField val collector: EventCollector)

/** A media source list, whose event listener holds the analytics collector. */
class MediaSourceListEvents(@JvmField val eventListener: ForwardingListener) {
    /** Forwards events of one media source to the collector. */
    class ForwardingListener(@JvmField val collector: Any)
}
