/*
 * Exposes a TimeSpan's nanosecond part as a property reference; TimeSpan comparison uses it as a
 * selector.
 */
package app.util

import kotlin.jvm.internal.PropertyReference1Impl

object NanosecondsProperty : PropertyReference1Impl(TimeSpan::class.java, "nanoseconds", "getNanoseconds()I", 0) {
    override operator fun get(receiver: Any?): Any = (receiver as TimeSpan).nanoseconds
}
