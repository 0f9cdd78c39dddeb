package config;

/** A source of configuration values. */
public interface ConfigSource {
    /**
     * The value is untyped, and callers cast it to the type they expect.
     */
    Object get(String key);
}
