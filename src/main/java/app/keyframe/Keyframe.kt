package app.keyframe

/** One keyframe: start and end values; static when they are the same. */
class Keyframe(@JvmField val startValue: Any?, @JvmField val endValue: Any?) {
    /**
     * Compares with equals, so two nulls, or equal but distinct objects, count as static.
     */
    fun isStatic(): Boolean = startValue == endValue
}
