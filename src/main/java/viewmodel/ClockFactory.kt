package viewmodel

import media.Clock

/** Creates the clock a player component runs on. */
interface ClockFactory {
    /**
     * Kotlin implementations must return a non-null Clock.
     */
    fun createClock(): Clock
}
