package subtitles

/** Cues indexed by event time: Media3's Subtitle. */
typealias CueTimeline = androidx.media3.extractor.text.Subtitle
