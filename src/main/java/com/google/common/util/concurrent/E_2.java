package com.google.common.util.concurrent;

/**
 * A settable future: l sets the value, m the failure, n takes another future's outcome. c holds
 * the outcome once set (an a_2 when cancelled).
 */
public class E_2<V> extends AbstractFuture<V> implements y_2<V> {
    public volatile Object c;

    public boolean l(V value) {
        boolean set = super.set(value);
        if (set) {
            c = value;
        }
        return set;
    }

    public boolean m(Throwable failure) {
        boolean set = super.setException(failure);
        if (set) {
            c = failure;
        }
        return set;
    }

    public boolean n(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        if (cancelled) {
            c = new a_2(mayInterruptIfRunning);
        }
        return cancelled;
    }
}
