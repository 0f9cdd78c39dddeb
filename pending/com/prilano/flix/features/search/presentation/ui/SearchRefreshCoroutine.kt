package com.prilano.flix.features.search.presentation.ui

import androidx.paging.PagingData

internal class SearchRefreshCoroutine(
    private val activity: SearchActivity,
) {

    suspend fun refresh(pagingData: PagingData<*>) {
        // submitData suspends while this generation is active, so the refresh spinner is reset
        // only after that.
        activity.searchAdapter.submitData(pagingData)
        activity.binding.swipeRefresh.setRefreshing(false)
    }
}
