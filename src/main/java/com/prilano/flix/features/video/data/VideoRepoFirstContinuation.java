/*
 * Suspension state for LiveRemoteDataSource.fetchLiveRecommendations. It holds the data source, a
 * label, a result slot and six saved-value slots. On resume, invokeSuspend calls that method again
 * with null arguments and itself as the continuation.
 */
package com.prilano.flix.features.video.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoRepoFirstContinuation extends ContinuationImpl {
    final LiveRemoteDataSource dataSource;
    Object savedValue0, savedValue1, savedValue2, savedValue3, savedValue4, savedValue5;
    int label;
    Object result;

    public VideoRepoFirstContinuation(LiveRemoteDataSource dataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource=dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // ORing in the sign bit keeps the low bits. For example, label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return dataSource.fetchLiveRecommendations(
                null,
                null,
                null,
                null,
                null,
                null,
                this
        );
    }
}
