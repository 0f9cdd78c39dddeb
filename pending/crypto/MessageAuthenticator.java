package crypto;

/** Computes and verifies message authentication codes: Tink's Mac. */
public interface MessageAuthenticator extends com.google.crypto.tink.Mac {
}
