package hashing

import java.security.MessageDigest

/** SHA-256 of text, as lower-case hex. */
class Hasher {
    fun hash(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
