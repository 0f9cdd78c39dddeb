/*
 * Fills new byte arrays from a SecureRandom kept per thread, so threads never share one generator.
 */
package app.security;

import java.security.SecureRandom;

/** Secure random bytes. */
public final class RandomBytes {
    private static final ThreadLocal<SecureRandom> RANDOM = ThreadLocal.withInitial(SecureRandom::new);

    private RandomBytes() {
    }

    public static byte[] next(int size) {
        byte[] bytes = new byte[size];
        RANDOM.get().nextBytes(bytes);
        return bytes;
    }
}
