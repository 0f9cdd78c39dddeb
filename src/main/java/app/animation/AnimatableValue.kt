package app.animation

/** An animatable value given by keyframes; static when it never changes. */
interface AnimatableValue {
    /**
     * Keyframes that give the value over time; entries may be null.
     */
    fun getKeyframes(): List<Any?>

    fun isStatic(): Boolean
}
