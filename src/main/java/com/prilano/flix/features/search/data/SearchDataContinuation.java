/*
 * Resumable state for SearchRepository.search: invokeSuspend keeps the resumed value and re-enters
 * search with this object and three null arguments.
 */
package com.prilano.flix.features.search.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchDataContinuation extends ContinuationImpl {
    Object savedFirst;
    Object savedSecond;
    Object savedThird;
    int label;
    Object result;
    final SearchRepository repository;

    public SearchDataContinuation(SearchRepository searchRepository, ContinuationImpl continuation) {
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
