package androidx.media3.exoplayer

import app.analytics.EventCollector

/** Owner of an analytics collector (c). */
class U_2(@JvmField val c: EventCollector)

/** A media source list, whose event listener (d) holds the analytics collector (i). */
class c0_2(@JvmField val d: ForwardingListener) {
    /** Forwards events of one media source to the collector i. */
    class ForwardingListener(@JvmField val i: Any)
}
