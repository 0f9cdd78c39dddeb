package com.prilano.flix.features.search.data;

import g8.c_2;

/**
 * Saved coroutine state for search; its three saved fields hold locals across suspensions.
 */
public final class SearchDataContinuation extends c_2 {
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    int label;
    Object result;
    final SearchRepository repository;

    public SearchDataContinuation(SearchRepository searchRepository, c_2 continuation) {
        super(continuation);
        this.repository = searchRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        int currentLabel = this.label;
        // Flag the call as a resumption
        this.label = currentLabel | Integer.MIN_VALUE;
        return this.repository.search(null, null, null, this);
    }
}
