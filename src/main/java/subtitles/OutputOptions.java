package subtitles;

/** Which cues a parse outputs: all (startTimeUs unset) or those from startTimeUs on. */
public final class OutputOptions {
    public final long startTimeUs;
    public final boolean outputAllCues;

    /**
     * Both values are stored as given; nothing here ties one to the other.
     */
    public OutputOptions(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
