package com.google.android.gms.internal.measurement

import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.CuesWithTiming
import cues.CueTimeline
import mediautil.ResultConsumer
import subtitles.OutputOptions
import webvtt.CueInfo

/** Cue output helpers. */
object CueOutput {
    /**
     * Gives output one CuesWithTiming per span between consecutive event times: the cues active in
     * it, from options.startTimeUs on unless all cues are asked for.
     */
    @JvmStatic
    fun emitCues(timeline: CueTimeline, options: OutputOptions, output: ResultConsumer) {
        // n distinct times give n - 1 spans; for example, 0, 2, 5 gives spans 0 to 2 and 2 to 5.
        val times = timeline.sortedTimes.distinct()
        for (i in 0 until times.size - 1) {
            val start = times[i]
            val end = times[i + 1]
            // Spans ending at or before startTimeUs are skipped; a span straddling it is kept
            // whole.
            if (!options.outputAllCues && end <= options.startTimeUs) continue
            // A cue counts when it covers the span's start; its end is exclusive.
            val active = timeline.cues.filterIsInstance<CueInfo>().filter { it.startTime <= start && start < it.endTime }
            if (active.isEmpty()) continue
            val cues = active.map { Cue.Builder().setText(it.text).build() }
            output.accept(CuesWithTiming(cues, start, end - start))
        }
    }
}
