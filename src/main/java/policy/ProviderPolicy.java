package policy;

/**
 * Whether only FIPS-validated crypto providers may be used. Only a FIPS build restricts the
 * providers, and this build is not one.
 */
public final class ProviderPolicy {
    private ProviderPolicy() {
    }

    /**
     * Always false here, so no provider restriction applies.
     */
    public static boolean isRestricted() {
        return false;
    }
}
