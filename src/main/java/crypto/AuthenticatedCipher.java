/*
 * Declares the two AEAD operations; decryption must be given the same associated data that
 * encryption used.
 */
package crypto;

import java.security.GeneralSecurityException;

/** Authenticated encryption with associated data. */
public interface AuthenticatedCipher {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
