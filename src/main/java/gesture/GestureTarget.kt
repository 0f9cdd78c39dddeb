package gesture

/** A view the player gestures act on; its width and height decide which half a swipe is on. */
interface GestureTarget {
    /**
     * Width first, then height, as the type comment states.
     */
    val viewMeasures: Pair<Int, Int>
}
