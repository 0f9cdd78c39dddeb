package subtitle

import androidx.media3.common.Format
import androidx.media3.extractor.text.SubtitleParser

/** Creates subtitle parsers for the formats it supports. */
interface SubtitleParserFactory {
    /**
     * format may be null, so each method must accept a missing format.
     */
    fun supportsFormat(format: Format?): Boolean

    fun createParser(format: Format?): SubtitleParser

    fun getTrackType(format: Format?): Int
}
