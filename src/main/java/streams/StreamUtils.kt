package streams

import okio.ByteString
import java.io.Closeable
import java.io.InputStream
import okio.BufferedSource
import okio.Source
import okio.buffer
import okio.source

/** Okio stream helpers. */
object StreamUtils {
    @JvmStatic
    fun source(stream: InputStream): Source = stream.source()

    @JvmStatic
    fun buffer(source: Source): Reader = Reader(source.buffer())

    /** Closes resource after cause was thrown, keeping a close failure as suppressed. */
    @JvmStatic
    fun closeFinally(resource: Closeable, cause: Throwable) {
        try {
            resource.close()
        } catch (closeError: Throwable) {
            // cause stays the exception to rethrow; a failed close is attached to it rather than
            // replacing it.
            cause.addSuppressed(closeError)
        }
    }

    /** Buffered reads of big-endian ints and byte blocks. */
    class Reader(@JvmField val source: BufferedSource) : Closeable {
        /**
         * Reads four bytes, most significant first; throws EOFException if fewer remain.
         */
        fun readInt(): Int = source.readInt()

        /**
         * Reads exactly byteCount bytes or throws EOFException.
         */
        fun readBytes(byteCount: Int): ByteString = source.readByteString(byteCount.toLong())

        override fun close() = source.close()
    }
}
