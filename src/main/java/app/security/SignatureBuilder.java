package app.security;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Builds a Signature for an algorithm, from the given provider or the default one. */
public final class SignatureBuilder implements CipherBuilder {
    @Override
    public Object build(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider picks the most preferred installed provider that supports the algorithm.
        return provider == null ? java.security.Signature.getInstance(algorithm) : java.security.Signature.getInstance(algorithm, provider);
    }
}
