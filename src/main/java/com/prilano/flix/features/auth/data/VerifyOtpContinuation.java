/*
 * Holds the saved state of a suspended AuthRepository.verifyOtp call: a step label, the resumed
 * result and four object slots kept across suspensions.
 */
package com.prilano.flix.features.auth.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyOtpContinuation extends ContinuationImpl {
    final AuthRepository repository;
    int label;
    Object result;
    Object value0;
    Object value1;
    Object value2;
    Object value3;

    public VerifyOtpContinuation(AuthRepository authRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        // Stores the result, sets the sign bit of label, and calls verifyOtp again with four null
        // arguments and this continuation.
        this.result = r;
        this.label |= Integer.MIN_VALUE;
        return this.repository.verifyOtp(null, null, null, null, this);
    }
}
