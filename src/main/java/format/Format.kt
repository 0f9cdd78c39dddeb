package format

/** A media format: Media3's Format. */
typealias Format = androidx.media3.common.Format
