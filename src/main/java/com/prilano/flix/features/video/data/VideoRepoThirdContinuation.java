/*
 * Suspension state for VideoRemoteDataSource.fetchVideoRecommendations. It holds the data source,
 * a label, a result slot and six saved-value slots. On resume, invokeSuspend calls that method
 * again with null arguments and itself as the continuation.
 */
package com.prilano.flix.features.video.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VideoRepoThirdContinuation extends ContinuationImpl {
    final VideoRemoteDataSource dataSource;
    Object savedValue0, savedValue1, savedValue2, savedValue3, savedValue4, savedValue5;
    int label;
    Object result;

    public VideoRepoThirdContinuation(VideoRemoteDataSource dataSource, ContinuationImpl continuation) {
        super(continuation);
        this.dataSource=dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // ORing in the sign bit keeps the low bits. For example, label 3 becomes 0x80000003.
        label |= Integer.MIN_VALUE;
        return dataSource.fetchVideoRecommendations(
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
