/*
 * Resumable state for ProfileRepository.fetchUser: on resume it records the result, marks label
 * and calls fetchUser again with itself as continuation.
 */
package com.prilano.flix.features.profile.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchUserContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    int label;
    Object result;
    final ProfileRepository this$0;

    public FetchUserContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int currentLabel = this.label;
        // Flag the call as a resumption
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.this$0.fetchUser(null, null, this);
    }
}
