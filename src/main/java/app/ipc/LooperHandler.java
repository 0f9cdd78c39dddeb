package app.ipc;

import android.os.Handler;
import android.os.Looper;

public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }

    /**
     * The kind only selects a branch. Each branch merely queries the main looper and discards it,
     * so the result matches the one-argument form.
     */
    public LooperHandler(Looper looper, int kind) {
        super(looper);
        switch (kind) {
            case 2: {
                Looper.getMainLooper();
                return;
            }
            case 4: {
                Looper.getMainLooper();
                return;
            }
            default: {
                Looper.getMainLooper();
                return;
            }
        }
    }

    public LooperHandler(Looper looper, android.os.Handler.Callback callback) {
        super(looper, callback);
    }
}
