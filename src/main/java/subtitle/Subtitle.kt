package subtitle

import format.Format

/** Parses subtitle data: Media3's SubtitleParser. */
typealias SubtitleParser = androidx.media3.extractor.text.SubtitleParser

/** Creates subtitle parsers for the formats it supports. */
interface SubtitleParserFactory {
    fun supportsFormat(format: Format?): Boolean

    fun createParser(format: Format?): SubtitleParser

    fun getTrackType(format: Format?): Int
}
