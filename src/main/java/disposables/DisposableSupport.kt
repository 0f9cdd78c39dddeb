package disposables

import java.util.concurrent.atomic.AtomicReference

/** Subscription slot helpers. */
object DisposableSupport {
    /** Sets the slot once; a second subscription is disposed. */
    @JvmStatic
    fun setOnce(slot: AtomicReference<Cancellable>, subscription: Cancellable): Boolean =
        disposal.SlotHelper.setOnce(slot, subscription)
}
