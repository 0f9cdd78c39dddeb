/*
 * Emits LoadingState and then the fetchVideos result for one video, so observers see the loading
 * state first; a thrown Exception ends in an ErrorResponse2 with code 400.
 */
package com.prilano.flix.features.video.presentation.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.prilano.flix.features.video.data.VideoRemoteDataSource
import app.result.ErrorResponse2
import app.result.LoadingState

/**
 * This is the same flow as loadLiveChannel, but it reads from VideoRemoteDataSource.
 */
suspend fun LiveDataScope<Any>.loadVideoDetail(
    dataSource: VideoRemoteDataSource,
    lang: String,
    slug: String,
    type: String,
    deviceId: String,
    deviceName: String,
) {
    emit(LoadingState)
    try {
        val json = dataSource.fetchVideos(lang, slug, type, deviceId, deviceName)
        emit(json)
    } catch (t: Exception) {
        // Falls back to "Unknown error" when the exception has no message.
        emit(ErrorResponse2(t.message ?: "Unknown error", "", 400))
    }
}
