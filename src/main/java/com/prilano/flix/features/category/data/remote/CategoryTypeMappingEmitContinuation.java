/*
 * Holds the saved state of a suspended CategoryTypeMappingCollector.emit call: a step label, the
 * resumed result, one int slot and four object slots.
 */
package com.prilano.flix.features.category.data.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CategoryTypeMappingEmitContinuation extends ContinuationImpl {
    final CategoryTypeMappingCollector collector;
    int intValue0;
    int label;
    Object result;
    Object value0;
    Object value1;
    Object value2;
    Object value3;

    public CategoryTypeMappingEmitContinuation(CategoryTypeMappingCollector categoryTypeMappingCollector, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.collector = categoryTypeMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the result, sets the sign bit of label, and re-enters emit with a null value and
        // this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
