package crypto;

/** Authenticated encryption with associated data: Tink's Aead. */
public interface AuthenticatedCipher extends com.google.crypto.tink.Aead {
}
