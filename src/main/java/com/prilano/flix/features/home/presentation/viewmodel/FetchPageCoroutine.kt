/*
 * Emits LoadingState into a LiveData scope, then the fetchBanners result, or an ErrorResponse2 if
 * the fetch throws.
 */
package com.prilano.flix.features.home.presentation.viewmodel

import androidx.lifecycle.LiveDataScope
import app.result.ErrorResponse2
import app.result.LoadingState

class FetchPageCoroutine(
    private val homeViewModel: HomeViewModel,
    private val categoryId: String,
    private val lang: String,
    private val orderBy: String,
    private val page: Int,
    private val perPage: Int,
    private val type: String
) {
    suspend fun run(scope: LiveDataScope<Any?>) {
        scope.emit(LoadingState)
        try {
            // The arguments are reordered for fetchBanners: lang and type come first and
            // categoryId goes last.
            val res = homeViewModel.repository.fetchBanners(
                lang, type, orderBy, page, perPage, categoryId
            )
            scope.emit(res)
        } catch (e: Exception) {
            // A null exception message becomes "Unknown error"; the empty string and 400 are the
            // same for every failure.
            scope.emit(ErrorResponse2(e.message ?: "Unknown error", "", 400))
        }
    }
}
