package timezone;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

import app.security.CipherBuilder;

/** Builds a KeyAgreement for an algorithm, from the given provider or the default one (kind 29). */
public final class KeyAgreementBuilder implements CipherBuilder {
    public final int kind;

    public KeyAgreementBuilder(int kind) {
        this.kind = kind;
    }

    @Override
    public Object build(String algorithm, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Null provider means the most preferred installed provider with this algorithm; a given
        // provider lacking it throws NoSuchAlgorithmException.
        return provider == null ? javax.crypto.KeyAgreement.getInstance(algorithm) : javax.crypto.KeyAgreement.getInstance(algorithm, provider);
    }
}
