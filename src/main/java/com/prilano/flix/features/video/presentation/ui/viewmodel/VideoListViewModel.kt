package com.prilano.flix.features.video.presentation.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.prilano.flix.features.video.data.LiveRemoteDataSource

/**
 * The live channel screen's view model: the channel to play and the channels recommended with it.
 * Each call returns a new LiveData that emits LoadingState, then one result.
 */
class VideoListViewModel(
    private val remoteDataSource: LiveRemoteDataSource
) : ViewModel() {

    /**
     * Failures arrive as ErrorResponse2 with code 400, never as exceptions.
     */
    fun fetchRecommendedChannels(
        lang: String,
        type: String,
        currentItem: String,
        perPage: String,
        page: String,
        orderBy: String
    ): LiveData<Any> = liveData {
        loadLiveRecommendations(remoteDataSource, lang, type, currentItem, perPage, page, orderBy)
    }

    /**
     * Each call starts its own request when first observed, and repeated calls are not merged.
     */
    fun fetchChannel(
        lang: String,
        slug: String,
        type: String,
        deviceId: String,
        deviceName: String
    ): LiveData<Any> = liveData {
        loadLiveChannel(remoteDataSource, lang, slug, type, deviceId, deviceName)
    }
}
