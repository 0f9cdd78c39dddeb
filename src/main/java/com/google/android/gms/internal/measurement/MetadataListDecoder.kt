/*
 * Adapts media3's SimpleMetadataDecoder so subclasses only implement decodeList; decode converts
 * its MetadataList through toMetadata.
 */
package com.google.android.gms.internal.measurement

import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.MetadataInputBuffer
import androidx.media3.extractor.metadata.SimpleMetadataDecoder
import java.nio.ByteBuffer
import metadata.MetadataList

/** Metadata decoder base whose subclasses decode a whole buffer in decodeList. */
abstract class MetadataListDecoder : SimpleMetadataDecoder() {
    /**
     * Returning null here makes decode return null without calling toMetadata.
     */
    abstract fun decodeList(input: MetadataInputBuffer, buffer: ByteBuffer): MetadataList?

    override fun decode(inputBuffer: MetadataInputBuffer, buffer: ByteBuffer): Metadata? =
        decodeList(inputBuffer, buffer)?.toMetadata()
}
