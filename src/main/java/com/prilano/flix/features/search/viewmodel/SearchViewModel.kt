/*
 * Offers two searches over SearchRepository. The three-argument search returns LiveData that emits
 * LoadingState first, then the repository's ApiResult, or an ErrorResponse2 if the call throws.
 * The two-argument search pages results through SearchPagingSource on the repository's apiService
 * and casts each item to GlobalSearchItem. It caches the pages in viewModelScope.
 */
package com.prilano.flix.features.search.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.prilano.flix.features.search.domain.GlobalSearchItem
import com.prilano.flix.features.search.paging.SearchPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.prilano.flix.features.search.data.SearchRepository
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState

class SearchViewModel(
    val repository: SearchRepository
) : ViewModel() {


    fun search(
        lang: String,
        type: String,
        search: String
    ): LiveData<ApiResult<*>> = liveData {
        // Emitted before the suspend call, so observers can show loading while the repository
        // works.
        emit(LoadingState)
        try {
            val result = repository.search(lang, type, search)
            emit(result)
        } catch (e: Exception) {
            // Any exception becomes a 400 ErrorResponse2 with empty errors; a null exception
            // message becomes "Unknown error".
            emit(
                ErrorResponse2(
                    errors = "",
                    code = 400,
                    message = e.message ?: "Unknown error"
                )
            )
        }
    }

    // Global search, 5 items a page (apps/search/global-item-search), for SearchActivity's list.
    fun search(search: String, type: String): Flow<PagingData<GlobalSearchItem>> =
        Pager(PagingConfig(pageSize = 5)) { SearchPagingSource(repository.apiService, search, type) }
            .flow
            .map { page -> page.map { it as GlobalSearchItem } }
            .cachedIn(viewModelScope)

}
