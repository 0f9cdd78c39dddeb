package reactive;

import disposables.Cancellable;

/** Observes a source that completes or fails without values. */
public interface CompletionObserver {
    /**
     * Called before onComplete or onError; exactly one of those two ends the stream.
     */
    void onSubscribe(Cancellable subscription);

    void onComplete();

    void onError(Throwable error);
}
