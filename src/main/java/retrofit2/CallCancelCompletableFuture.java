package retrofit2;

import java.util.concurrent.CompletableFuture;

/** The future of a call's body; cancelling it cancels the call. */
public final class CallCancelCompletableFuture<T> extends CompletableFuture<T> {
    private final Call<?> call;

    public CallCancelCompletableFuture(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // The call is cancelled only when interrupting is allowed; cancel(false) just marks the
        // future as cancelled.
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
