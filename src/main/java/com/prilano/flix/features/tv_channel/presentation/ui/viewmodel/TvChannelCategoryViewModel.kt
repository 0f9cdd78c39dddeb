/*
 * Loads the channels of one category and publishes progress through a state flow that starts idle.
 * loadChannels sets the loading state, cancels any earlier load, then launches a coroutine in
 * viewModelScope that asks the data source for that category's channels. The upstream flow runs on
 * the IO dispatcher, and each emission goes to a StateCollector built with this view model.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.viewmodel

import androidx.datastore.core.StateCollector
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.flix.features.tv_channel.data.TvChannelDataSource
import com.prilano.flix.features.tv_channel.domain.TvChannelRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TvChannelCategoryViewModel(
    private val repository: TvChannelDataSource
) : ViewModel() {

    private val _uiState = MutableStateFlow<TvChannelUiState>(TvChannelIdleState.INSTANCE)
    val uiState: StateFlow<TvChannelUiState> = _uiState.asStateFlow()
    /**
     * Hands out the same flow writable, so code outside the class can set states directly.
     */
    val mutableState: MutableStateFlow<TvChannelUiState> get() = _uiState
    /**
     * Holds the latest load so the next call can cancel it; null until the first call.
     */
    private var loadJob: Job? = null

    fun loadChannels(tvCategory: String) {
        _uiState.value = TvChannelLoadingState.INSTANCE

        // A request still running for the category picked before is cancelled, so its late result
        // cannot replace this one's.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            val request = TvChannelRequest("0", tvCategory, "ASC")
            repository.fetchTvChannels(request)
                .flowOn(Dispatchers.IO)
                .collect(StateCollector(10, this@TvChannelCategoryViewModel))
        }
    }
}
