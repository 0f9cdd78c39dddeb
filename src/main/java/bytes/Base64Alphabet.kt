/*
 * Maps each 6-bit value from 0 to 63 to its base64 character; the URL-safe alphabet differs only
 * at 62 and 63.
 */
package bytes

/** The base64 alphabets, as bytes. */
object Base64Alphabet {
    @JvmField
    val BASE64: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toByteArray(Charsets.US_ASCII)

    @JvmField
    val BASE64_URL_SAFE: ByteArray = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toByteArray(Charsets.US_ASCII)
}
