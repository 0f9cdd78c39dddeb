package disposables;

/** A subscription that can be disposed. */
public interface Cancellable {
    /**
     * SlotHelper calls this on a subscription that loses the race for a slot.
     */
    void dispose();

    boolean isDisposed();
}
