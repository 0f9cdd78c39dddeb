package timezone;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

import app.security.CipherBuilder;

/** Builds a KeyFactory for an algorithm, from the given provider or the default one (kind 29). */
public final class KeyFactoryBuilder implements CipherBuilder {
    public final int kind;

    public KeyFactoryBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object build(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Without a provider, installed providers are tried in preference order; none supporting
        // algorithm means NoSuchAlgorithmException.
        return provider == null ? java.security.KeyFactory.getInstance(algorithm) : java.security.KeyFactory.getInstance(algorithm, provider);
    }
}
