package webvtt;

/** One parsed cue: id, start and end (µs), and text. */
public final class CueInfo {
    public final String id;
    /**
     * Microseconds, as parseTimestampUs returns them: "00:01.500" gives 1500000.
     */
    public final long startTime;
    public final long endTime;
    public final String text;

    public CueInfo(String id, long startTime, long endTime, String text) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.text = text;
    }
}
