package com.prilano.flix.features.search.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiService
import com.prilano.flix.features.search.domain.GlobalSearchResponse

class SearchPagingSource(
    val apiService: ApiService,
    val search: String,
    val type: String
) : PagingSource<Int, Any>() {

    val lang = "0"
    val pageSize = 5
    var currentPage: Int = 1

    /**
     * Refresh restarts from the page nearest the anchor, derived from its neighbours' keys; with
     * no anchor the key is null and load falls back to page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // Paging keys start at 1; a null key means the first load.
            val page = params.key ?: 1
            currentPage = page // Update the current page

            // lang is always sent as "0" and each request asks for 5 items.
            val result = apiService.globalSearch(
                lang,
                search,
                type,
                page,
                pageSize
            )

            // An unsuccessful reply throws into the catch below and becomes an error result.
            val globalSearchResponse: GlobalSearchResponse? = if (result.isSuccessful) result.body() else throw retrofit2.HttpException(result)
            // A successful reply with a null body or missing items gives an empty page.
            val searchItems = globalSearchResponse?.data?.items ?: emptyList()
            // Determine if there are more pages to load
            val nextKey = if (currentPage != globalSearchResponse?.data?.meta?.lastPage) {
                (currentPage + 1)
            } else {
                null
            }

            LoadResult.Page(
                data = searchItems,
                prevKey = if (currentPage == 1) null else currentPage - 1,
                nextKey = nextKey
            )
        } catch (e: Exception) {
            // Any thrown exception, including a failed body read, becomes an error result rather
            // than crashing the pager.
            LoadResult.Error(e)
        }
    }}
