/*
 * Picks, once per engine kind, how engine objects will be obtained for key identifiers, and keeps
 * the result in a CipherSource. The static initializer builds one holder per builder. Only the
 * cipher and MAC holders are stored in fields. The constructor chooses the source from the current
 * environment, so the choice is fixed when the class is first loaded.
 */
package app.security;

import adapters.DefaultProviderSource;

import policy.ProviderPolicy;

import timezone.CipherInstanceBuilder;
import timezone.KeyAgreementBuilder;
import timezone.KeyFactoryBuilder;
import timezone.KeyPairGeneratorBuilder;

public final class CipherHolder 
{
    /**
     * Only this holder and MAC are reachable after class initialization; the other holders built
     * below are discarded.
     */
    public static final CipherHolder CIPHER;
    public static final CipherHolder MAC;
    public final CipherSource source;

    static {
        CIPHER = new CipherHolder(new CipherInstanceBuilder(29));
        MAC = new CipherHolder(new MacBuilder());
        // The remaining holders are constructed but not kept
        new CipherHolder(new SignatureBuilder());
        new CipherHolder(new DigestBuilder());
        new CipherHolder(new KeyAgreementBuilder(29));
        new CipherHolder(new KeyPairGeneratorBuilder(29));
        new CipherHolder(new KeyFactoryBuilder(29));
    }
    
    /**
     * The checks run in order, so a restricted provider policy takes precedence over the vendor
     * check. Each branch assigns the final source exactly once and returns.
     */
    public CipherHolder(CipherBuilder builder) {
        if (ProviderPolicy.isRestricted()) {
            // Under a restricted policy, engines come from a fixed list of preferred providers,
            // tried in order by ProviderAdapter.getCipher.
            source = new ProviderAdapter(builder);
            return;
        }
        if ("The Android Project".equals(System.getProperty("java.vendor"))) {
            source = new com.google.common.base.EngineFactoryPolicy(4, builder);
            return;
        }
        // Fallback when neither the policy nor the vendor check applies.
        source = new DefaultProviderSource(29, builder);
    }
}
