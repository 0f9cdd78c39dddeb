/*
 * Holds the saved state of a suspended AuthRepository.resendOtp call: a step label and the last
 * resumed result.
 */
package com.prilano.flix.features.auth.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResendOtpContinuation extends ContinuationImpl {
    final AuthRepository repository;
    int label;
    Object result;

    public ResendOtpContinuation(AuthRepository authRepository, ContinuationImpl completion) {
        super(completion);
        this.repository = authRepository;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        // Records the resumed value, sets label's sign bit, then re-enters resendOtp with this
        // continuation.
        this.result = r;
        this.label |= Integer.MIN_VALUE;
        return this.repository.resendOtp(this);
    }
}
