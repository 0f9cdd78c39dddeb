/*
 * Hands every cipher request straight to the stored builder with a null second argument. Kind and
 * builder are set once at construction, and getCipher keeps no state between calls.
 */
package adapters;

import java.security.GeneralSecurityException;

import app.security.CipherBuilder;
import app.security.CipherSource;

/** Default provider policy: the JCE picks the provider (kind 29). */
public final class DefaultProviderSource implements CipherSource {
    public final int kind;
    public final CipherBuilder builder;

    public DefaultProviderSource(int kind, CipherBuilder builder) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public Object getCipher(String algorithm) throws GeneralSecurityException {
        return builder.build(algorithm, null);
    }
}
