package app.measurement

import records.ConfigRecord

/** A service component that must be initialized before use. */
abstract class ComponentState {
    /**
     * False until a subclass sets it, so ensureInitialized fails until then.
     */
    @JvmField
    var initialized = false

    companion object {
        /**
         * Throws IllegalStateException with "Component not created" for null. Otherwise, if not
         * initialized, the message names the component's runtime class.
         */
        @JvmStatic
        fun ensureInitialized(component: ComponentState?) {
            checkNotNull(component) { "Component not created" }
            check(component.initialized) { "Component not initialized: ${component.javaClass}" }
        }
    }
}

/** Stored configs, read by app id. */
abstract class ConfigStore : ComponentState() {
    /**
     * The result is nullable, so callers must handle a missing config.
     */
    abstract fun loadConfig(appId: String): ConfigRecord?
}

/** A log channel: trace.log(value, message). */
class EventLog(@JvmField val trace: Channel) {
    /**
     * A fun interface, so a Kotlin lambda can serve as the channel.
     */
    fun interface Channel {
        fun log(value: Any?, message: String)
    }
}

/** The component that owns the logger and a releasable component. */
abstract class ConfigSource : ComponentState() {
    abstract val logger: EventLog

    abstract val component: ConfigComponent

    companion object {
        /**
         * Only checks that logger is non-null; the initialized flag is not read.
         */
        @JvmStatic
        fun checkInitialized(logger: EventLog?) {
            checkNotNull(logger) { "Component not created" }
        }

        /**
         * Also only a null check, with the same message as ensureInitialized uses for null.
         */
        @JvmStatic
        fun checkComponent(component: ConfigComponent?) {
            checkNotNull(component) { "Component not created" }
        }
    }
}

/** A component that holds resources until released. */
interface ConfigComponent {
    fun release()
}

/** Runs delayed work. */
interface Scheduler {
    fun schedule(task: Runnable, delayMs: Long)
}

/** The environment of a service component: context, clock, scheduler, config and decor view. */
interface ContextProvider {
    fun getContext(): android.content.Context

    fun getClock(): app.clock.Clock

    fun getScheduler(): Scheduler

    fun getConfigComponent(): ConfigComponent

    fun getDecorViewHolder(): app.util.DecorViewHolder
}

/** The services of the config host. */
class ConfigServices(@JvmField val store: ConfigStore)

/** A cache with the lock that guards its map. */
class ConfigCache(@JvmField val lock: Any, @JvmField val map: Any)

/** Loads, parses and caches event-evaluation configs per app id. */
interface EesConfigHost {
    val services: ConfigServices
    val source: Any?
    val configCache: ConfigCache

    fun checkState()

    fun parseConfig(appId: String, data: ByteArray): Any?

    fun populateConfig(appId: String, config: Any?)
}
