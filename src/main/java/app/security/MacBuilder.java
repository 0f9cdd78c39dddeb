package app.security;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Builds a Mac for an algorithm, from the given provider or the default one. */
public final class MacBuilder implements CipherBuilder {
    @Override
    public Object build(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider picks the most preferred installed provider that supports the algorithm.
        return provider == null ? javax.crypto.Mac.getInstance(algorithm) : javax.crypto.Mac.getInstance(algorithm, provider);
    }
}
