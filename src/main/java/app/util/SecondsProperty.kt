package app.util

import kotlin.jvm.internal.PropertyReference1Impl

/** Reflective handle to TimeSpan.seconds, the first key of TimeSpan.compareWith. */
object SecondsProperty : PropertyReference1Impl(TimeSpan::class.java, "seconds", "getSeconds()J", 0) {
    /**
     * The cast is unconditional, so any receiver other than a TimeSpan throws ClassCastException.
     */
    override operator fun get(receiver: Any?): Any = (receiver as TimeSpan).seconds
}
