package mediacodec

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.HandlerThread
import android.view.Surface
import codecconfig.CodecConfiguration

/** A codec's name and whether it can run without an output surface. */
class CodecInfo(@JvmField val name: String, @JvmField val detachedSurfaceSupported: Boolean)

/** Told of codec adapter events. */
interface AdapterListener {
    fun onCodecError(error: Exception)
}

/** Gives a new thread for a codec. */
fun interface ThreadSupplier {
    /**
     * Returns a new thread object, typed as Any.
     */
    fun get(): Any
}

/** Queues input buffers to a codec from its own thread. */
class BufferEnqueuer(@JvmField val codec: MediaCodec, @JvmField val thread: HandlerThread) {
    fun start() {
        // The isAlive check prevents a second start, which throws IllegalThreadStateException.
        if (!thread.isAlive) thread.start()
    }

    fun shutdown() {
        // quitSafely lets messages already queued run before the thread ends.
        thread.quitSafely()
    }
}

/** A codec driven through callbacks on its own thread. */
class AsyncCodecAdapter(
    @JvmField val codec: MediaCodec,
    @JvmField val callbackThread: HandlerThread,
    @JvmField val enqueuer: BufferEnqueuer,
    @JvmField val listener: AdapterListener?,
) {
    /**
     * Threads stop first; codec.release is in finally, so the codec is freed even if quitting
     * throws.
     */
    fun release() {
        try {
            enqueuer.shutdown()
            callbackThread.quitSafely()
        } finally {
            codec.release()
        }
    }

    companion object {
        /** Configures and starts the adapter's codec. */
        @JvmStatic
        fun initialize(adapter: AsyncCodecAdapter, format: MediaFormat?, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            // The callback thread is running before configure. The enqueuer is running before the
            // codec starts.
            if (!adapter.callbackThread.isAlive) adapter.callbackThread.start()
            // MediaCodec requires configure before start.
            adapter.codec.configure(format, surface, crypto, flags)
            adapter.enqueuer.start()
            adapter.codec.start()
        }
    }
}

/** Creates codec adapters. */
interface CodecAdapterFactory {
    /**
     * Returns an adapter whose codec still needs initialize before use.
     */
    fun createAdapter(configuration: CodecConfiguration): AsyncCodecAdapter
}
