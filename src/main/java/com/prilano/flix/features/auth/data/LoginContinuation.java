/*
 * Holds the saved state of a suspended AuthRepository.login call: a step label, the last resumed
 * result and three object slots kept between suspensions.
 */
package com.prilano.flix.features.auth.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoginContinuation extends ContinuationImpl {
    final AuthRepository repository;
    int label;
    Object result;
    Object value0;
    Object value1;
    Object value2;

    public LoginContinuation(AuthRepository authRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        // On resumption it stores the result, sets the sign bit of label, and calls login again
        // with this continuation and null arguments.
        this.result = r;
        this.label |= Integer.MIN_VALUE;
        return this.repository.login(null, null, null, this);
    }
}
