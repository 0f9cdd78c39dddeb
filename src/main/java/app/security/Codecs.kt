/*
 * Collects byte-string codecs for Base64, UTF-8, hex and raw bytes, a GET connection helper and a
 * MessageDigest builder. Alongside them sit crash-reporting callbacks that return fixed values or
 * do nothing. Each static builder makes its ByteString from a freshly created array, so later
 * changes to the caller's input do not reach it.
 */
package app.security

import analytics.AnalyticsSink
import android.os.Bundle
import android.util.Log
import app.net.HttpErrorReader
import bytes.Base64Alphabet
import bytes.ByteString
import com.google.android.gms.tasks.Tasks
import diskcache.FileCache
import factory.InstanceFactory
import hashing.Hasher
import hex.HexDigit
import ranges.RangeChecks
import report.CrashReport
import tasks.ResultContinuation
import com.google.android.gms.tasks.Task
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Provider

class Codecs :
    CipherBuilder,
    InstanceFactory,
    FileCache,
    AnalyticsSink,
    ResultContinuation
{

    override fun getFile( crashEvent: CrashReport): File? {
        val appFilesDirectory: File? = null
        return appFilesDirectory
    }

    override fun logEvent(bundle: Bundle) {
        // Level 3 is Log.DEBUG, so the skip message is written only when debug logging is enabled
        // for that tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics","Skipping logging Crashlytics event to Firebase, no " + "Firebase Analytics", null
            )
        }
    }

    override fun onReport(crashEvent:CrashReport?, authIssue:ReportIssue?) {
        // do nothing
    }

    override fun toTask(data: Void?): Task<*>? {
        return Tasks.forResult(true)
    }

    // Each read returns a new Hasher instance.
    override val hasher: Hasher
        get() = Hasher()

    companion object {
        @JvmStatic
        fun decodeBase64(input: String): ByteString? {
            val map: ByteArray = Base64Alphabet.BASE64
            var limit: Int =  input.length

            // Ignore trailing '=' padding and whitespace from the input.
            while (limit > 0) {
                val c: Char = input[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }

            // If the input includes an invalid character the entire Base64 is invalid.
            val outCount = limit * 6L / 8L
            // limit * 6 / 8 is only an upper bound: skipped embedded whitespace can leave fewer
            // bytes written, and the array is trimmed at the end.
            val out = ByteArray(outCount.toInt())
            var outIndex = 0
            var inCount = 0
            var word = 0
            for (pos in 0 until limit) {
                val c: Char = input[pos]
                val bits: Int
                when (c.code) {
                    in 65..90 -> bits = c.code - 65
                    in 97..122 -> bits = c.code - 97 + 26
                    in 48..57 -> bits = c.code - 48 + 52
                    '+'.code, '-'.code -> bits = 62
                    '/'.code, '_'.code -> bits = 63
                    '\n'.code, '\r'.code, ' '.code, '\t'.code -> continue
                    else -> return null
                }

                // Append this char's 6 bits to the word.
                word = (word shl 6) or bits
                // word is never reset. Older bits shift out past the top of the Int, and only its
                // low 24 bits are read when bytes are emitted.
                inCount++

                // For every 4 chars of input, we accumulate 24 bits of output. Emit 3 bytes.
                if (inCount % 4 == 0) {
                    out[outIndex++] = (word shr 16).toByte()
                    out[outIndex++] = (word shr 8).toByte()
                    out[outIndex++] = word.toByte()
                }
            }
            var lastWordChars = inCount % 4
             when (lastWordChars) {
                            1-> {
                         // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
                         return null
                            }
                            2-> {
                         // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
                         word = word shl 12
                         out[outIndex++] = (word shr 16).toByte()
                            }
                            3-> {
                         // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
                         word = word shl 6
                         out[outIndex++] = (word shr 16).toByte()
                         out[outIndex++] = (word shr 8).toByte()
                            }
                        }
            // If we sized our out byte array perfectly, we're done.
            return if (outIndex == out.size) ByteString(out) else ByteString(out.copyOf(outIndex))
        }
        @JvmStatic
        fun encodeUtf8(text: String): ByteString {
            // The source text is kept in utf8 alongside the encoded bytes.
            val byteString = ByteString( text.toByteArray(Charsets.UTF_8))
            byteString.utf8 = text
            return byteString
        }
        @JvmStatic
        fun decodeHex(hex: String): ByteString {
            // Odd lengths throw IllegalArgumentException. Each pair of characters becomes one
            // byte, high digit first, so "0aff" gives 0x0A and 0xFF.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                val high = HexDigit.decode(hex[i * 2])
                val low = HexDigit.decode(hex[i * 2 + 1])
                result[i] = ((high shl 4) + low).toByte()
            }
            return ByteString(result)
        }
        @JvmStatic
        fun of(vararg data: Byte): ByteString {
            // Cloning the varargs array keeps the result independent of an array passed with the
            // spread operator.
            return ByteString(data.clone())
        }
        /**
         * Returns a byte string equal to this byte array.
         */
        @JvmStatic
        fun wrapBytes(bs: ByteArray): ByteString {
            val empty = ByteString.EMPTY
            val length = bs.size
            RangeChecks.checkOffsetAndCount(bs.size, 0, length)
            return ByteString(bs.copyOfRange(0, length))
        }
        @JvmStatic
        @Throws(IOException::class)
        fun openHttpConnection(urlString: String?): HttpErrorReader? {
            // Sends a GET and connects before returning. A URL whose connection is not an
            // HttpURLConnection fails the cast, and connection errors surface as IOException.
            val url = URL(urlString)
            val connection = url.openConnection()
            val httpConnection = connection as HttpURLConnection
            httpConnection.requestMethod = "GET"
            httpConnection.connect()
            return  HttpErrorReader(httpConnection)
        }
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun build(algorithm: String, provider: Provider?): Any? {
        return if (provider == null) {
            MessageDigest.getInstance(algorithm)
        } else {
            MessageDigest.getInstance(algorithm, provider)
        }
    }
}
