package viewmodel

import media.Clock

/** Creates the clock a player component runs on. */
interface ActivityViewModelStoreProvider {
    fun createClock(): Clock
}
