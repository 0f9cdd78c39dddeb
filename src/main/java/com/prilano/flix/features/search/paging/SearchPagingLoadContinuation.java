/*
 * Resumable state for SearchPagingSource.load: on resume it saves the value in result and calls
 * load again with a null parameter and itself.
 */
package com.prilano.flix.features.search.paging;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchPagingLoadContinuation extends ContinuationImpl {
    Object savedFirst;
    int label;
    Object result;
    final SearchPagingSource pagingSource;

    public SearchPagingLoadContinuation(SearchPagingSource searchPagingSource, ContinuationImpl continuation) {
        super(continuation);
        this.pagingSource = searchPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int currentLabel = this.label;
        // Flag the call as a resumption
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.pagingSource.load(null, this);
    }
}
