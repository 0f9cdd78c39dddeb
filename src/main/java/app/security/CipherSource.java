/*
 * Contract for obtaining an engine object for a key identifier, hiding how the provider is chosen.
 */
package app.security;

import java.security.GeneralSecurityException;

public interface CipherSource {
    Object getCipher(String keyId) throws GeneralSecurityException;
}
