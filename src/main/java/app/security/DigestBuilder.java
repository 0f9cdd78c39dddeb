package app.security;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Builds a MessageDigest for an algorithm, from the given provider or the default one. */
public final class DigestBuilder implements CipherBuilder {
    @Override
    public Object build(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // A null provider picks the most preferred installed provider that supports the algorithm.
        return provider == null ? java.security.MessageDigest.getInstance(algorithm) : java.security.MessageDigest.getInstance(algorithm, provider);
    }
}
