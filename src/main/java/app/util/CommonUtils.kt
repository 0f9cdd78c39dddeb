package app.util

import android.content.Context
import android.util.Base64
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * App helpers: the QR payload decryption and emoji2's default font config.
 *
 * QR protocol (what the TV side encodes): the plain text "<tvDeviceId>, <brand>, <model>, <id>"
 * encrypted with AES/CBC/PKCS5Padding under the shared key; the QR holds Base64 (default alphabet)
 * of the 16-byte IV followed by the ciphertext.
 */
object CommonUtils {

    /**
     * The key shared with the TV app (16, 24 or 32 UTF-8 bytes), one setting: system property
     * `flix.qr.key`.
     */
    const val QR_KEY_PROPERTY = "flix.qr.key"

    // DEFAULT KEY — a placeholder shared with the TV stand-in; set flix.qr.key to the real one.
    const val DEFAULT_QR_KEY = "flix-qr-key-0001"

    /** Decrypts a scanned payload; throws when it is not Base64 or does not decrypt. */
    @JvmStatic
    fun decryptAes(encoded: String): String {
        // The key is read on every call, so a change to flix.qr.key applies to the next scan. Its
        // UTF-8 length must be 16, 24 or 32 bytes, or init throws.
        val key = System.getProperty(QR_KEY_PROPERTY, DEFAULT_QR_KEY)!!.toByteArray(Charsets.UTF_8)
        val bytes = Base64.decode(encoded.trim(), Base64.DEFAULT)
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        // The first 16 decoded bytes are the IV. A payload shorter than 16 bytes throws here.
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(bytes, 0, 16))
        // Everything after the IV is ciphertext. For example, 48 decoded bytes give 32 ciphertext
        // bytes, which is 16 to 31 plain bytes once padding is stripped.
        return String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
    }

    /** emoji2's DefaultEmojiCompatConfig.create: the font-provider config, or null without one. */
    @JvmStatic
    fun createEmojiFontConfig(context: Context): FontRequestEmojiCompatConfig? =
        DefaultEmojiCompatConfig.create(context)
}
