package listeners;

import android.content.BroadcastReceiver;

/** A receiver that ReceiverCompat registers. */
public abstract class OtpTextWatcher extends BroadcastReceiver {
}
