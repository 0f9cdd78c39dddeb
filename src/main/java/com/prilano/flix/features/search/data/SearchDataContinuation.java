package com.prilano.flix.features.search.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Saved coroutine state for search; its three saved fields hold locals across suspensions.
 */
public final class SearchDataContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    int label;
    Object result;
    final SearchRepository this$0;

    public SearchDataContinuation(SearchRepository searchRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = searchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int currentLabel = this.label;
        // Flag the call as a resumption
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.this$0.search(null, null, null, this);
    }
}
