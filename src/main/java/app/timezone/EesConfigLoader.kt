package app.timezone

import app.security.SecurityLock
import cache.KeyedCache
import checks.Checks
import com.google.android.gms.internal.measurement.EesConfig
import com.google.common.base.EngineFactoryPolicy
import records.TestLayoutBinding

class EesConfigLoader(val owner: EesConfigHost) : KeyedCache(20) {
    /**
     * Cache-miss loader: reads the stored config for the app id, parses and populates it, then
     * returns the populated entry. Returns null when nothing is stored.
     */
    override fun load(key: Any): EesConfig? {
        // Keys must be Strings; any other type throws ClassCastException.
        val str = key as String
        Checks.checkKey(str)
        val host: EesConfigHost = owner
        host.checkState()
        Checks.checkKey(str)
        val configStore: ConfigStore = host.services.store
        ComponentState.ensureInitialized(configStore)
        val stored: TestLayoutBinding = configStore.loadConfig(str) ?: return null
        val logger: EventLog = (host.source as ConfigSource).logger
        ConfigSource.checkInitialized(logger)
        logger.trace.log(str, "Populate EES config from database on cache miss. appId")
        val parsed = host.parseConfig(str, stored.data as ByteArray)
        host.populateConfig(str, parsed)
        val obj = host.configCache
        // Copy the cache entries under its lock, then look up the key in the copy.
        val snapshot = synchronized(obj.lock as SecurityLock) {
            val entries = ((obj.map as EngineFactoryPolicy).cache as LinkedHashMap<*, *>).entries
            val copy = LinkedHashMap<Any?, Any?>(entries.size)
            for (entry in entries) {
                copy[entry.key] = entry.value
            }
            copy
        }
        // Still null if populating added no entry for this key.
        return snapshot[str] as EesConfig?
    }
}
