package reactive;

import disposables.Cancellable;

/** Observes a source of values that completes or fails. */
public interface ResultObserver {
    void onSubscribe(Cancellable subscription);

    /**
     * May be called any number of times before onComplete or onError.
     */
    void onNext(Object value);

    void onError(Throwable error);

    void onComplete();
}
