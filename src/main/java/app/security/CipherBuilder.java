/*
 * Contract for building a key-identified engine object from a given security provider, so callers
 * can retry across providers.
 */
package app.security;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherBuilder {
    Object build(String keyId, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
