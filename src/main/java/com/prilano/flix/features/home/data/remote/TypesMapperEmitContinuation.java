/*
 * Holds the saved state of a suspended TypesMapper.emit call: a step label, the resumed result,
 * four object slots and one int slot.
 */
package com.prilano.flix.features.home.data.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TypesMapperEmitContinuation extends ContinuationImpl {
    final TypesMapper mapper;
    Object result;
    Object value0;
    Object value1;
    Object value2;
    Object value3;
    int intValue0;
    int label;

    public TypesMapperEmitContinuation(TypesMapper typesMapper, kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        this.mapper = typesMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the result, sets label's sign bit, then re-enters emit with a null value and
        // this continuation.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
