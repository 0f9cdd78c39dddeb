/*
 * Runs AES in counter mode over a byte range. The constructor fixes the key and an IV length of 12
 * to 16 bytes. Each process call builds a fresh Cipher, copies the IV into the start of a zeroed
 * 16-byte counter block and encrypts or decrypts in one doFinal.
 */
package app.security;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES-CTR with an ivSize-byte IV that starts the counter block. */
public final class IvCipherEngine implements CipherEngine {
    public final SecretKeySpec key;
    public final int ivSize;

    public IvCipherEngine(byte[] key, int ivSize) throws GeneralSecurityException {
        if (ivSize < 12 || ivSize > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
        this.key = new SecretKeySpec(key, "AES");
        this.ivSize = ivSize;
    }

    /** Encrypts or decrypts input[inputOffset, inputOffset + length) into output at outputOffset. */
    public void process(byte[] input, int inputOffset, int length, byte[] output, int outputOffset, byte[] iv,
            boolean encrypt) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        byte[] counter = new byte[16];
        // Bytes past ivSize stay zero, so a 12-byte IV leaves the last four counter bytes at zero.
        // iv must hold at least ivSize bytes.
        System.arraycopy(iv, 0, counter, 0, ivSize);
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, new IvParameterSpec(counter));
        int written = cipher.doFinal(input, inputOffset, length, output, outputOffset);
        // CTR adds no padding, so the output is as long as the input; any other count is reported
        // as a failure.
        if (written != length) {
            throw new GeneralSecurityException("stored output's length does not match input's length");
        }
    }
}
