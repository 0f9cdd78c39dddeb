package app.io

import okio.Buffer
import okio.Sink

/** A sink with a buffer in front: writes fill buffer, and complete segments are emitted to sink. */
class RealBufferedSink(@JvmField val sink: Sink) {
    @JvmField
    val buffer = Buffer()

    @JvmField
    var closed = false

    /**
     * Writes only full segments and keeps the partial tail buffered. With less than one segment
     * buffered, nothing is written.
     */
    fun emitCompleteSegments(): RealBufferedSink {
        check(!closed) { "closed" }
        val byteCount = buffer.completeSegmentByteCount()
        if (byteCount > 0L) sink.write(buffer, byteCount)
        return this
    }

    /**
     * Unlike emitCompleteSegments, this writes every buffered byte, then flushes the underlying
     * sink.
     */
    fun flush() {
        check(!closed) { "closed" }
        if (buffer.size > 0L) sink.write(buffer, buffer.size)
        sink.flush()
    }

    /**
     * A second call returns at once. closed is set and sink is closed even if the last write
     * throws.
     */
    fun close() {
        if (closed) return
        try {
            if (buffer.size > 0L) sink.write(buffer, buffer.size)
        } finally {
            closed = true
            sink.close()
        }
    }

    override fun toString() = "buffer($sink)"
}
