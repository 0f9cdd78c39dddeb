package registry

import locks.Monitor

/** The saved state of a component: restored state, registered providers, and whether it may save. */
class StateRegistryCore {
    @JvmField var restored = false
    @JvmField var restoredState: Any? = null
    @JvmField val lock: Any = Monitor()
    /**
     * A LinkedHashMap keeps providers in registration order.
     */
    @JvmField val providers: Any = LinkedHashMap<String, Any?>()
    /**
     * Saving is allowed from the start.
     */
    @JvmField var canSaveState = true
}
