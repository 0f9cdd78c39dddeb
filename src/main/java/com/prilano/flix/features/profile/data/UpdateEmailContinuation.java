/*
 * Resumable state for ProfileRepository.updateEmail: on resume it keeps the value in result and
 * calls updateEmail again, passing itself and three nulls.
 */
package com.prilano.flix.features.profile.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateEmailContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    int label;
    Object result;
    final ProfileRepository this$0;

    public UpdateEmailContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int currentLabel = this.label;
        // Flag the call as a resumption
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.this$0.updateEmail(null, null, null, this);
    }
}
