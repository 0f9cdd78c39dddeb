/*
 * Coroutine frame for RadioPlayRepository.playRadio. The fields L$0 to L$4, label and result live
 * on this object between calls. invokeSuspend records the result, sets label's top bit and
 * re-enters playRadio with all five arguments null and this frame as the continuation.
 */
package com.prilano.flix.features.audio.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    Object L$4;
    int label;
    Object result;
    final RadioPlayRepository this$0;

    public FetchContinuation(RadioPlayRepository radioPlayRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = radioPlayRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.playRadio(null, null, null, null, null, this);
    }
}
