/*
 * Coroutine frame for RadioPagingSource.load with one slot, L$0. On resume it stores the result,
 * sets label's top bit and calls load(null, this) so load continues from this frame.
 */
package com.prilano.flix.features.audio.presentation.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final RadioPagingSource this$0;

    public LoadContinuation(RadioPagingSource radioPagingSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = radioPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.load(null, this);
    }
}
