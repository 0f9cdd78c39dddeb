package result;

import android.content.Intent;

/** An activity result: its code and data. */
public final class ResultRecord {
    public final int resultCode;
    public final Intent data;

    /**
     * data may be null when the finished activity returned no intent.
     */
    public ResultRecord(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
