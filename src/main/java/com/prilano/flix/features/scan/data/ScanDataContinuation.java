/*
 * Resumable state for ScanRepository.scan, which takes six arguments. On resume it records the
 * result, flags label and calls scan again with six nulls and itself.
 */
package com.prilano.flix.features.scan.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ScanDataContinuation extends ContinuationImpl {
    Object savedFifth;
    Object savedFirst;
    Object savedFourth;
    Object savedSecond;
    Object savedSixth;
    Object savedThird;
    int label;
    Object result;
    final ScanRepository this$0;

    public ScanDataContinuation(ScanRepository scanRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = scanRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int currentLabel = this.label;
        // Flag the call as a resumption
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.this$0.scan(null, null, null, null, null, null, this);
    }
}
