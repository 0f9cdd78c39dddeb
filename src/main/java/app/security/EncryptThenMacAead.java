/*
 * Provides authenticated encryption by encrypting with a fresh per-message IV and then computing a
 * MAC over the associated data, the IV-prefixed ciphertext and the associated data's bit length.
 * Output is laid out as IV, encrypted bytes, then tag. Decryption splits the tag off, verifies it
 * before decrypting, then reads the IV from the front of what remains. Both directions cast the
 * engine to IvCipherEngine, so any other engine type fails with ClassCastException.
 */
package app.security;

import com.google.common.primitives.Bytes;

import crypto.AuthenticatedCipher;
import crypto.MessageAuthenticator;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class EncryptThenMacAead implements AuthenticatedCipher {
    public final CipherEngine cipher;
    public final MessageAuthenticator mac;
    /**
     * Number of trailing bytes that decrypt treats as the tag; it has to equal the MAC output
     * length or the split in decrypt misaligns.
     */
    public final int tagSize;

    public EncryptThenMacAead(CipherEngine cipher, MessageAuthenticator mac, int tagSize) {
        this.cipher = cipher;
        this.mac = mac;
        this.tagSize = tagSize;
    }

    @Override
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        IvCipherEngine engine = (IvCipherEngine) this.cipher;
        int length = plaintext.length;
        int ivSize = engine.ivSize;
        // Keeps the IV-plus-ciphertext buffer size within int range: with a 16-byte IV, plaintexts
        // longer than 2147483631 bytes are rejected.
        int maxLength = Integer.MAX_VALUE - ivSize;
        if (length > maxLength) {
            throw new GeneralSecurityException("plaintext length can not exceed " + maxLength);
        }
        byte[] ciphertext = new byte[plaintext.length + ivSize];
        byte[] iv = RandomBytes.next(ivSize);
        System.arraycopy(iv, 0, ciphertext, 0, ivSize);
        // Encrypts into the buffer just after the IV, so the IV travels unencrypted as the prefix
        // that decrypt reads back.
        engine.process(plaintext, 0, plaintext.length, ciphertext, engine.ivSize, iv, true);
        // A null associated data is treated as empty, so it yields the same tag as passing an
        // empty array.
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // The tag covers the associated data, the ciphertext and the associated data length in bits
        return Bytes.concat(new byte[][]{ciphertext, this.mac.computeMac(Bytes.concat(new byte[][]{associatedData, ciphertext, Arrays.copyOf(ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array(), 8)}))});
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // Only the tag length is checked here; the IV length is checked after MAC verification.
        if (ciphertext.length < this.tagSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        // Example: a 60-byte input with a 16-byte tag gives a 44-byte payload (IV plus encrypted
        // data) and a 16-byte tag.
        byte[] payload = Arrays.copyOfRange(ciphertext, 0, ciphertext.length - this.tagSize);
        byte[] tag = Arrays.copyOfRange(ciphertext, ciphertext.length - this.tagSize, ciphertext.length);
        if (associatedData == null) {
            associatedData = new byte[0];
        }
        // Same layout as in encrypt; the check runs before any decryption is attempted.
        this.mac.verifyMac(tag, Bytes.concat(new byte[][]{associatedData, payload, Arrays.copyOf(ByteBuffer.allocate(8).putLong(associatedData.length * 8L).array(), 8)}));
        IvCipherEngine engine = (IvCipherEngine) this.cipher;
        if (payload.length < engine.ivSize) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        byte[] iv = new byte[engine.ivSize];
        System.arraycopy(payload, 0, iv, 0, engine.ivSize);
        int length = payload.length;
        int ivSize = engine.ivSize;
        // Continuing the example, a 16-byte IV leaves 28 bytes of plaintext.
        byte[] plaintext = new byte[length - ivSize];
        engine.process(payload, ivSize, payload.length - ivSize, plaintext, 0, iv, false);
        return plaintext;
    }
}
