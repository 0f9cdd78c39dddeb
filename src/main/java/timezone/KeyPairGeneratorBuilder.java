package timezone;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

import app.security.CipherBuilder;

/** Builds a KeyPairGenerator for an algorithm, from the given provider or the default one (kind 29). */
public final class KeyPairGeneratorBuilder implements CipherBuilder {
    public final int kind;

    public KeyPairGeneratorBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object build(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // provider null picks the most preferred installed provider offering algorithm; otherwise
        // the given provider is used as is.
        return provider == null ? java.security.KeyPairGenerator.getInstance(algorithm) : java.security.KeyPairGenerator.getInstance(algorithm, provider);
    }
}
