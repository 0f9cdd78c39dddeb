package timezone;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

import app.security.CipherBuilder;

/** Builds a Cipher for an algorithm, from the given provider or the default one (kind 29). */
public final class CipherInstanceBuilder implements CipherBuilder {
    public final int kind;

    public CipherInstanceBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object build(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // With provider null, the first installed provider supporting algorithm is used; unknown
        // names throw NoSuchAlgorithmException.
        return provider == null ? javax.crypto.Cipher.getInstance(algorithm) : javax.crypto.Cipher.getInstance(algorithm, provider);
    }
}
