package shared;

/** The shared default target. */
public final class SharedDefaults {
    /**
     * A unique sentinel; Object.equals is identity, so compare with == against DEFAULT.
     */
    public static final Object DEFAULT = new Object();

    private SharedDefaults() {
    }
}
