/*
 * Registers a broadcast receiver, passing flag value 2 on API level 33 and above and using the
 * flagless overload on earlier levels.
 */
package app.ipc;

import android.content.BroadcastReceiver;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

public abstract class ReceiverCompat extends androidx.core.content.ContextCompat {
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(receiver, filter, Build.VERSION.SDK_INT >= 33 ? 2 : 0);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
