/*
 * Emits LoadingState, then the result of fetchLiveRecommendations with the paging and ordering
 * strings passed through unchanged, or an ErrorResponse2 if the fetch throws.
 */
package com.prilano.flix.features.video.presentation.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.prilano.flix.features.video.data.LiveRemoteDataSource
import app.result.ErrorResponse2
import app.result.LoadingState

suspend fun LiveDataScope<Any>.loadLiveRecommendations(
    remoteDataSource: LiveRemoteDataSource,
    lang: String,
    type: String,
    currentItem: String,
    perPage: String,
    page: String,
    orderBy: String,
) {
    emit(LoadingState)
    try {
        val json =
            remoteDataSource.fetchLiveRecommendations(
                lang,
                type,
                currentItem,
                perPage,
                page,
                orderBy,
            )
        emit(json)
    } catch (ex: Exception) {
        // A null exception message becomes "Unknown error"; the code is fixed at 400.
        emit(ErrorResponse2(ex.message ?: "Unknown error", "", 400))
    }
}
