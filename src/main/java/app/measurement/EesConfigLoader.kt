/*
 * Fills the cache on a miss, taking the key as an app id: it reads the stored config record for
 * that id, parses its bytes and asks the host to populate its config. It then returns whatever the
 * host's config cache holds under the id. The host state check and the store initialization check
 * run before any read.
 */
package app.measurement

import app.security.SecurityLock
import cache.KeyedCache
import checks.Checks
import com.google.android.gms.internal.measurement.EesConfig
import com.google.common.base.EngineFactoryPolicy
import records.ConfigRecord

class EesConfigLoader(val owner: EesConfigHost) : KeyedCache(20) {
    override fun load(key: Any): EesConfig? {
        val appId = key as String
        Checks.checkKey(appId)
        val host: EesConfigHost = owner
        host.checkState()
        Checks.checkKey(appId)
        val configStore: ConfigStore = host.services.store
        ComponentState.ensureInitialized(configStore)
        // With no stored record the miss returns null, and nothing is parsed or populated.
        val stored: ConfigRecord = configStore.loadConfig(appId) ?: return null
        val logger: EventLog = (host.source as ConfigSource).logger
        ConfigSource.checkInitialized(logger)
        logger.trace.log(appId, "Populate EES config from database on cache miss. appId")
        val parsed = host.parseConfig(appId, stored.data as ByteArray)
        host.populateConfig(appId, parsed)
        val cache = host.configCache
        // Copy the cache entries under its lock, then look up the key in the copy.
        val snapshot = synchronized(cache.lock as SecurityLock) {
            val entries = ((cache.map as EngineFactoryPolicy).cache as LinkedHashMap<*, *>).entries
            val copy = LinkedHashMap<Any?, Any?>(entries.size)
            for (entry in entries) {
                copy[entry.key] = entry.value
            }
            copy
        }
        // The result is read from the host cache, not from the parsed value, so it is null if
        // populating stored nothing under this app id.
        return snapshot[appId] as EesConfig?
    }
}
