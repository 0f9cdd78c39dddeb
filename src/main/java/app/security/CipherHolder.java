package app.security;

import adapters.SwitchingAdapter;

import policy.ProviderPolicy;

import timezone.ProfileViewModelExtrasProducer;
import timezone.ActivityViewModelStoreProvider;
import timezone.ActivityViewModelFactoryProvider;
import timezone.DeviceViewModelExtrasProvider;

/**
 * Chooses how a builder is wrapped according to the runtime environment.
 */
public final class CipherHolder 
{
    public static final CipherHolder DEFAULT;
    public static final CipherHolder FALLBACK;
    public final CipherSource source;

    static {
        DEFAULT = new CipherHolder(new ProfileViewModelExtrasProducer(29));
        FALLBACK = new CipherHolder(new FallbackCipherBuilder());
        // The remaining holders are constructed but not kept
        new CipherHolder(new AuxCipherBuilder());
        new CipherHolder(new ExtraCipherBuilder());
        new CipherHolder(new ActivityViewModelStoreProvider(29));
        new CipherHolder(new DeviceViewModelExtrasProvider(29));
        new CipherHolder(new ActivityViewModelFactoryProvider(29));
    }
    
    public CipherHolder(CipherBuilder builder) {
        // A restricted policy takes precedence. ProviderAdapter then tries its preferred providers
        // in order.
        if (ProviderPolicy.isRestricted()) {
            source = new ProviderAdapter(builder);
            return;
        }
        // Compares the java.vendor system property against the runtime vendor name.
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            source = new com.google.common.base.EngineFactoryPolicy(4, builder);
            return;
        }
        source = new SwitchingAdapter(29, builder);
    }
}
