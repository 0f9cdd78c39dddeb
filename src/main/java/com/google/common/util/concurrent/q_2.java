package com.google.common.util.concurrent;

/** Turns an input value into the future of an output value (Guava's AsyncFunction). */
public interface q_2<I, O> {
    ListenableFuture<O> apply(I input) throws Exception;
}
