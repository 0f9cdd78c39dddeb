/*
 * Posts itself on the main thread's handler so that the registrar's next registration runs after a
 * delay.
 */
package app.measurement;

import android.os.Handler;
import android.os.Looper;

/** Kind 1: runs the registrar's next registration after a delay. */
public final class DelayedTask implements Runnable {
    public final TriggerUriRegistrar registrar;
    public final ServiceHost service;
    public final int kind;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DelayedTask(TriggerUriRegistrar registrar, ServiceHost service, int kind) {
        this.registrar = registrar;
        this.service = service;
        this.kind = kind;
    }

    public void schedule(long delayMs) {
        // Removing any earlier posting first means repeated schedule calls leave one pending run,
        // at the latest delay.
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMs);
    }

    @Override
    public void run() {
        registrar.registerNext();
    }
}
