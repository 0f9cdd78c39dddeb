/*
 * Carries ProfileRepository.updateBasicInfo across suspensions. invokeSuspend saves the resumed
 * value, flags label, and calls updateBasicInfo with this continuation and null for the four other
 * arguments.
 */
package com.prilano.flix.features.profile.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateBasicInfoContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedFourth;
    Object savedSecond;
    Object savedThird;
    int label;
    Object result;
    final ProfileRepository this$0;

    public UpdateBasicInfoContinuation(ProfileRepository profileRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int currentLabel = this.label;
        // Flag the call as a resumption
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.this$0.updateBasicInfo(null, null, null, null, this);
    }
}
