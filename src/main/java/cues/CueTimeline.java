package cues;

import java.util.List;

/** Parsed cues with their start and end times (times) and all times sorted (sortedTimes). */
public final class CueTimeline {
    /**
     * kind is fixed when the object is built, and the other fields are filled in later.
     */
    public final int kind;
    public List cues;
    public Object times;
    public long[] sortedTimes;

    public CueTimeline(int kind) {
        this.kind = kind;
    }
}
