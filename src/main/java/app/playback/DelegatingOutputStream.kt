/*
 * Adapts four kinds of byte destination to the OutputStream API. The integer mode fixed at
 * construction picks the kind: 0 is a ByteSink, 1 a FileOutputStream and 2 an okio Buffer. In the
 * write methods, mode 3 or any unlisted mode means a RealBufferedSink. Each override switches on
 * the mode and casts target to the matching type, so a target of the wrong type fails with
 * ClassCastException on first use.
 */
package app.playback

import app.io.RealBufferedSink
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import okio.Buffer

/**
 * An [OutputStream] that forwards data to [target]; [mode] tells which kind of target it is.
 *
 * @param target The object to forward to.
 */
class DelegatingOutputStream(val mode: Int, val target: Any?) : OutputStream() {

    /**
     * Wraps a file stream in mode 1.
     */
    constructor(target: FileOutputStream?) : this(1, target)

    @Throws(IOException::class)
    override fun close() {
        // Modes 1 and 2 leave their target open. Mode 3 closes the sink, after which its writes
        // throw "closed" and flush does nothing.
        when (mode) {
            1, 2 -> {}
            3 -> (target as RealBufferedSink).close()
            else -> super.close()
        }
    }

    @Throws(IOException::class)
    override fun flush() {
        when (mode) {
            1 -> (target as FileOutputStream).flush()
            2 -> {}
            3 -> {
                val sink = target as RealBufferedSink
                // A closed sink is not flushed.
                if (!sink.closed) {
                    sink.flush()
                }
            }
            else -> super.flush()
        }
    }

    override fun toString() = when (mode) {
        2 -> "${target as Buffer}.outputStream()"
        3 -> "${target as RealBufferedSink}.outputStream()"
        else -> super.toString()
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray) {
        // Only mode 1 has a direct path. Other modes use OutputStream's default, which calls
        // write(b, 0, b.size) and so reaches the ranged overload below.
        when (mode) {
            1 -> (target as FileOutputStream).write(b)
            else -> super.write(b)
        }
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        when (mode) {
            // Wraps the single byte in a one-element array so the ByteSink receives it through its
            // ranged write.
            0 -> write(byteArrayOf(b.toByte()), 0, 1)
            1 -> (target as FileOutputStream).write(b)
            2 -> (target as Buffer).writeByte(b)
            else -> with(target as RealBufferedSink) {
                if (closed) throw IOException("closed")
                // Narrowing through toByte keeps only the low 8 bits, so 0x1FF is written as 0xFF.
                buffer.writeByte(b.toByte().toInt())
                // Called after every write so that buffered data can move on without waiting for
                // flush.
                emitCompleteSegments()
            }
        }
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        when (mode) {
            0 -> (target as ByteSink).writeBytes(b, off, len)
            1 -> (target as FileOutputStream).write(b, off, len)
            2 -> (target as Buffer).write(b, off, len)
            else -> with(target as RealBufferedSink) {
                if (closed) throw IOException("closed")
                buffer.write(b, off, len)
                emitCompleteSegments()
            }
        }
    }
}
