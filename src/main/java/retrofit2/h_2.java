package retrofit2;

import java.util.concurrent.CompletableFuture;

/** The future of a call's body; cancelling it cancels the call. */
public final class h_2<T> extends CompletableFuture<T> {
    private final Call<?> call;

    public h_2(Call<?> call) {
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
