package app.measurement;

/** Config flags of trigger registration. */
public final class ConfigFlags {
    /**
     * Ignores appId and always returns the default, so every app sees the same value.
     */
    public static final Flag classifyTriggerErrors = new Flag(true);
    public static final Flag maxTriggerBackoff = new Flag(3600);

    private ConfigFlags() {
    }

    /** A flag with its default value. */
    public static final class Flag {
        public final Object defaultValue;

        public Flag(Object defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Object get(Object appId) {
            return defaultValue;
        }
    }
}
