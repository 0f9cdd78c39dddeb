package com.google.common.util.concurrent;

import java.util.concurrent.Executor;

/** A ListenableFuture; a(listener, executor) is addListener. */
public interface y_2<V> extends ListenableFuture<V> {
    default void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
