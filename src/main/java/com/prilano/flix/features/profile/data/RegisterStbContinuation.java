/*
 * Resumable state for StbRepository.registerStb: resuming stores the incoming value in result,
 * sets the top bit of label, and re-enters registerStb with this object.
 */
package com.prilano.flix.features.profile.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RegisterStbContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    int label;
    Object result;
    final StbRepository this$0;

    public RegisterStbContinuation(StbRepository stbRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = stbRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int currentLabel = this.label;
        // Flag the call as a resumption
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.this$0.registerStb(null, null, null, this);
    }
}
