/*
 * Suspension state for LiveRemoteDataSource.fetchLiveVideos. On resume, invokeSuspend keeps the
 * delivered result and calls fetchLiveVideos again with null arguments and itself as the
 * continuation.
 */
package com.prilano.flix.features.video.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoRepoSecondContinuation extends ContinuationImpl {
    final LiveRemoteDataSource dataSource;
    Object savedValue0, savedValue1, savedValue2, savedValue3, savedValue4;
    int label;
    Object result;

    public VideoRepoSecondContinuation(LiveRemoteDataSource dataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource=dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The low bits are kept and the top bit is set. For example, label 0 becomes
        // Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        return dataSource.fetchLiveVideos(null, null, null, null,null, this);
    }
}
