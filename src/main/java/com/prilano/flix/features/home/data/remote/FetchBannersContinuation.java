/*
 * Holds the saved state of a suspended BannerRemoteDataSource.fetchBanners call: a step label, the
 * resumed result, two int slots and four object slots.
 */
package com.prilano.flix.features.home.data.remote;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchBannersContinuation extends ContinuationImpl {
    final BannerRemoteDataSource dataSource;
    int intValue0;
    int intValue1;
    int label;
    Object result;
    Object value0;
    Object value1;
    Object value2;
    Object value3;

    public FetchBannersContinuation(BannerRemoteDataSource bannerRemoteDataSource, ContinuationImpl completion) {
        super(completion);
        this.dataSource = bannerRemoteDataSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stores the result, sets the sign bit of label, and re-enters fetchBanners with this
        // continuation and null and zero arguments.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.dataSource.fetchBanners(null, null, null, 0, 0, null, this);
    }
}
