/*
 * Feeds a Paging 3 pager with radio stations, loading one server page per call and keying pages by
 * their page number.
 */
package com.prilano.flix.features.audio.presentation.paging

import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.prilano.flix.features.audio.data.RadioPlayRepository
import com.prilano.flix.features.audio.domain.RadioItem

/**
 * Used both as the Paging page size and as the count sent to the server, so the two always match.
 */
const val PAGE_SIZE = 10

/** Every page (the first too) is one server page of PAGE_SIZE stations. */
val AUDIO_PAGING_CONFIG = PagingConfig(pageSize = PAGE_SIZE, initialLoadSize = PAGE_SIZE, enablePlaceholders = false)

/**
 * Pages the radio stations (apps/items/radio), oldest first, from page 1.
 */
class RadioPagingSource(
    private val repository: RadioPlayRepository
) : PagingSource<Int, RadioItem>() {

    // Rebuilds the key of the page nearest the anchor. Page 3 has prevKey 2, which gives 3. Page 1
    // has prevKey null and nextKey 2, which gives 1.
    override fun getRefreshKey(state: PagingState<Int, RadioItem>): Int? =
        state.anchorPosition?.let { anchor ->
            val page = state.closestPageToPosition(anchor)
            page?.prevKey?.plus(1) ?: page?.nextKey?.minus(1)
        }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RadioItem> =
        try {
            val page = params.key ?: 1
            val response = repository.apiService.getRadioItems("0", "ASC", page, PAGE_SIZE)
            val body = response.body()
            // A non-2xx reply, a missing body and status false all become an Error. With no body,
            // the HTTP reason message is used instead.
            if (!response.isSuccessful || body == null || !body.status) {
                LoadResult.Error(IllegalStateException(body?.message ?: response.message()))
            } else {
                // Without meta, the current page counts as the last. With lastPage 5, page 4 gets
                // nextKey 5 and page 5 gets null.
                val lastPage = body.data?.meta?.lastPage ?: page
                LoadResult.Page(
                    data = body.data?.items ?: emptyList(),
                    prevKey = if (page == 1) null else page - 1,
                    nextKey = if (page < lastPage) page + 1 else null
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
}
