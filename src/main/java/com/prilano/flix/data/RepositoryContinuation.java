/*
 * When resumed, invokeSuspend stores the incoming result and sets the top bit of label. It then
 * calls MainRepository.fetch again with this same frame, so fetch receives its own saved label and
 * result.
 */
package com.prilano.flix.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Holds the suspended state of MainRepository.fetch so the call can resume.
 */
public final class RepositoryContinuation extends ContinuationImpl {
    final MainRepository outer;
    int label;
    Object result;

    public RepositoryContinuation(MainRepository authResponseView, ContinuationImpl continuation) {
        super(continuation);
        this.outer = authResponseView;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetch(this);
    }
}
