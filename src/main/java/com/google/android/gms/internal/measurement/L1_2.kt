package com.google.android.gms.internal.measurement

import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.MetadataInputBuffer
import androidx.media3.extractor.metadata.SimpleMetadataDecoder
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.E_2
import com.google.common.util.concurrent.y_2
import java.nio.ByteBuffer
import java.util.concurrent.Future
import metadata.MetadataList

/**
 * Metadata decoder base whose subclasses decode a whole buffer in f; it also carries static task
 * and future helpers.
 */
abstract class L1_2 : SimpleMetadataDecoder() {
    abstract fun f(input: MetadataInputBuffer, buffer: ByteBuffer): MetadataList?

    override fun decode(inputBuffer: MetadataInputBuffer, buffer: ByteBuffer): Metadata? =
        f(inputBuffer, buffer)?.toMetadata()

    companion object {
        /** Tasks.await: blocks until the task completes and returns its result. */
        @JvmStatic
        fun <T> a(task: Task<T>): T = Tasks.await(task)

        /** Tasks.forResult. */
        @JvmStatic
        fun <T> h(value: T): Task<T> = Tasks.forResult(value)

        /** Futures.getDone: the value of a future that is already done. */
        @JvmStatic
        fun <T> j(future: Future<T>): T = Futures.getDone(future)

        /** A future already completed with value (Futures.immediateFuture). */
        @JvmStatic
        fun <T> m(value: T): y_2<T> = E_2<T>().also { it.l(value) }
    }
}
