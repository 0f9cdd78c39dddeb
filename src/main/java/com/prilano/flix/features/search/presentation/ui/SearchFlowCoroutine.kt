/*
 * Collects the paging stream for one query and type string. collectLatest cancels an unfinished
 * refresh as soon as a newer page set arrives.
 */
package com.prilano.flix.features.search.presentation.ui

import kotlinx.coroutines.flow.collectLatest

internal class SearchFlowCoroutine(
    private val activity: SearchActivity,
    private val search: String,
    private val type: String,
) {
    suspend fun collect() {
        activity.searchViewModel.search(search, type).collectLatest {
            SearchRefreshCoroutine(activity).refresh(it)
        }
    }
}
