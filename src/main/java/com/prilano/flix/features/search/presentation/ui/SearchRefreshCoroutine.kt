/*
 * Hands one page set to the search adapter and, once submitData returns, stops the swipe-refresh
 * indicator.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.paging.PagingData
import com.prilano.flix.features.search.domain.GlobalSearchItem

internal class SearchRefreshCoroutine(
    private val activity: SearchActivity,
) {

    suspend fun refresh(pagingData: PagingData<*>) {
        // The cast is unchecked, so element types are not verified here.
        activity.searchAdapter.submitData(pagingData as PagingData<GlobalSearchItem>)
        activity.binding.swipeRefresh.setRefreshing(false)
    }
}
