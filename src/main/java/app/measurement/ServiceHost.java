/*
 * Holds the measurement service's log, flag config, app id and persisted config. Its null checks
 * throw before a missing log or persisted config is used. PersistedConfig rebuilds the trigger URI
 * sources from a stored Bundle of two parallel arrays.
 */
package app.measurement;

import android.os.Bundle;
import android.util.SparseArray;

/** The measurement service: its log, config, app identity and persisted config. */
public class ServiceHost {
    public ServiceLog log;
    public Config config = new Config();
    public PersistedConfig persistedConfig;
    public String appId;

    public Identity identity() {
        // The identity reads appId on each call, so later changes to appId show through it.
        return () -> appId;
    }

    public static void requireLogReady(ServiceLog log) {
        if (log == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void requireConfigReady(PersistedConfig config) {
        if (config == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    /** The app's identity. */
    public interface Identity {
        String appId();
    }

    /** Flag lookups. */
    public static class Config {
        public boolean isEnabled(String appId, ConfigFlags.Flag flag) {
            // A flag whose value is not Boolean, such as the 3600 default of maxTriggerBackoff,
            // counts as disabled.
            return Boolean.TRUE.equals(flag.get(appId));
        }
    }

    /** The stored trigger URI sources and their times. */
    public static class PersistedConfig {
        public final Pref uriSourcesPref = new Pref();

        public SparseArray<Long> uriSources() {
            Bundle stored = uriSourcesPref.value;
            SparseArray<Long> sources = new SparseArray<>();
            if (stored != null) {
                int[] ids = stored.getIntArray("uriSources");
                long[] times = stored.getLongArray("uriTimestamps");
                // Arrays of different lengths, or a missing one, give an empty map rather than a
                // partial one. For example, ids [5,7] with times [100] give no entries.
                if (ids != null && times != null && ids.length == times.length) {
                    for (int i = 0; i < ids.length; i++) {
                        sources.put(ids[i], times[i]);
                    }
                }
            }
            return sources;
        }
    }

    /** A stored bundle preference. */
    public static class Pref {
        public Bundle value;

        public void set(Bundle value) {
            this.value = value;
        }
    }
}
