package com.prilano.flix.features.video.data;

/**
 * Continuation for fetchLiveRecommendations; the saved fields keep locals across a suspension, and
 * label records where to resume.
 */
public final class VideoRepoFirstContinuation extends g8.c_2 {
    final LiveRemoteDataSource dataSource;
    Object savedValue0, savedValue1, savedValue2, savedValue3, savedValue4, savedValue5;
    int label;
    Object result;

    public VideoRepoFirstContinuation(LiveRemoteDataSource dataSource, g8.c_2 continuation) {
        super(continuation);
        this.dataSource=dataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks the call as a resume, so the callee reuses this continuation
        // instead of wrapping a new one.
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
