/*
 * Emits LoadingState, then whatever fetchLiveVideos returns, into the LiveData being built; an
 * Exception from the fetch becomes an ErrorResponse2 instead of escaping.
 */
package com.prilano.flix.features.video.presentation.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.prilano.flix.features.video.data.LiveRemoteDataSource
import app.result.ErrorResponse2
import app.result.LoadingState

suspend fun LiveDataScope<Any>.loadLiveChannel(
    remoteDataSource: LiveRemoteDataSource,
    lang: String,
    slug: String,
    type: String,
    deviceId: String,
    deviceName: String,
) {
    emit(LoadingState)
    try {
        val json =
            remoteDataSource.fetchLiveVideos(lang, slug, type, deviceId, deviceName)
        emit(json)
    } catch (ex: Exception) {
        // Status is always 400, whatever the failure.
        emit(ErrorResponse2(ex.message ?: "Unknown error", "", 400))
    }
}
