package subtitles;

import mediautil.ResultConsumer;

/** Parses subtitle data into cues with timing. */
public interface SubtitleParser {
    /**
     * Parses only data[offset, offset + length); results go to output.
     */
    void parseWebvtt(byte[] data, int offset, int length, OutputOptions outputOptions, ResultConsumer output);

    int getSourceType();
}
