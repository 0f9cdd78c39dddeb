package com.prilano.flix.features.search.presentation.ui

import kotlinx.coroutines.flow.collectLatest

internal class SearchFlowCoroutine(
    private val activity: SearchActivity,
    private val search: String,
    private val type: String,
) {
    suspend fun collect() {
        val vm = activity.searchViewModel
        val query = search
        // collectLatest cancels the previous page's submit when a new PagingData arrives.
        vm.search(query, type).collectLatest {
            SearchRefreshCoroutine(activity).refresh(it)
        }
    }
}
