package timing;

import java.util.List;

/** Cues by event: event count (getVersion), event time (getStableId), cues at a time (getList), next event index (sign). */
public interface TimedList {
    int sign(long timeUs);

    long getStableId(int index);

    List getList(long timeUs);

    /**
     * Event count, so valid getStableId indexes run from 0 to this minus one.
     */
    int getVersion();
}
