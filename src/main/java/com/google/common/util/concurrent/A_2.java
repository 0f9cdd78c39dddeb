package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Runs tasks on an executor; a(task) gives the future of the task's result. */
public final class A_2 implements z_2 {
    private final Executor delegate;

    public A_2(Executor delegate) {
        this.delegate = delegate;
    }

    public <V> y_2<V> a(Callable<V> task) {
        E_2<V> future = new E_2<>();
        delegate.execute(() -> {
            try {
                future.l(task.call());
            } catch (Throwable t) {
                future.m(t);
            }
        });
        return future;
    }

    @Override
    public void execute(Runnable command) {
        delegate.execute(command);
    }
}
