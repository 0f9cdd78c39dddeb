/*
 * Fills a subscription slot at most once, atomically.
 */
package disposal;

import java.util.concurrent.atomic.AtomicReference;

import disposables.Cancellable;

/** Sets a subscription slot once; a second subscription is disposed. */
public final class SlotHelper {
    private SlotHelper() {
    }

    public static boolean setOnce(AtomicReference<Cancellable> slot, Cancellable subscription) {
        if (subscription == null) {
            throw new NullPointerException("d is null");
        }
        // Only the first compareAndSet from null succeeds; a later subscription is disposed and
        // false is returned, leaving the first one in place.
        if (!slot.compareAndSet(null, subscription)) {
            subscription.dispose();
            return false;
        }
        return true;
    }
}
