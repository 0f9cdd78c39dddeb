package app.security;

/** Secure random bytes: Tink's Random. */
public final class RandomBytes {
    private RandomBytes() {
    }

    public static byte[] next(int size) {
        return com.google.crypto.tink.subtle.Random.randBytes(size);
    }
}
