/*
 * Resumable state for TvTypeMappingCollector.emit. Unlike the other continuations it sets the flag
 * in place on label, then calls emit with a null value and this continuation.
 */
package com.prilano.flix.features.tv_channel.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TvChannelEmitContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedFourth;
    Object savedSecond;
    int savedInt;
    Object savedThird;
    int label;
    Object result;
    final TvTypeMappingCollector this$0;

    public TvChannelEmitContinuation(TvTypeMappingCollector tvTypeMappingCollector, kotlin.coroutines.Continuation<Object> continuation) {
        super(continuation);
        this.this$0 = tvTypeMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
