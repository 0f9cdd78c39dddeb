package com.prilano.flix.features.video.presentation.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.prilano.flix.features.video.data.VideoRemoteDataSource

/**
 * The video screen's view model. Each call returns a new LiveData that emits LoadingState, then
 * the apps/watch/video result.
 */
class VideoDetailViewModel(
    private val detailSource: VideoRemoteDataSource
) : ViewModel() {

    fun fetchVideoDetails(
        lang: String,
        slug: String,
        type: String,
        deviceId: String,
        deviceName: String
    ): LiveData<Any> = liveData {
        loadVideoDetail(detailSource, lang, slug, type, deviceId, deviceName)
    }

    /** The videos recommended with the current one (apps/recommendation/get-videos). */
    fun fetchVideoRecommendations(
        lang: String,
        type: String,
        currentItem: String,
        perPage: String,
        page: String,
        orderBy: String
    ): LiveData<Any> = liveData {
        // Unlike fetchVideoDetails, an exception here is not caught and leaves the liveData block.
        emit(app.result.LoadingState)
        emit(detailSource.fetchVideoRecommendations(lang, type, currentItem, perPage, page, orderBy))
    }
}
