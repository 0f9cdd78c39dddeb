package policy;

/** Whether only FIPS-validated crypto providers may be used: Tink's TinkFipsUtil.useOnlyFips. */
public final class ProviderPolicy {
    private ProviderPolicy() {
    }

    public static boolean isRestricted() {
        return com.google.crypto.tink.config.internal.TinkFipsUtil.useOnlyFips();
    }
}
