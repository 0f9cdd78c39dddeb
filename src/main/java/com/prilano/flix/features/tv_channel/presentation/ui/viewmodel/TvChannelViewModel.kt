/*
 * Loads the TV type list and copies each result from the repository into a state flow that starts
 * in ApiResult.LoadingState. loadTvTypes collects the repository flow inside viewModelScope, with
 * the upstream on the IO dispatcher, so collection stops when the view model is cleared. Readers
 * observe uiState, while mutableState hands out the same flow for writing.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import com.prilano.flix.features.tv_channel.data.TvTypeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class TvChannelViewModel(
    private val repository: TvTypeRepository
) : ViewModel() {

    /**
     * Starts in the loading state, so the UI shows loading until the first result arrives even if
     * loadTvTypes is never called.
     */
    private val _uiState = MutableStateFlow<ApiResult<Any?>>(ApiResult.LoadingState)
    val uiState: StateFlow<ApiResult<Any?>> = _uiState.asStateFlow()
    val mutableState: MutableStateFlow<ApiResult<Any?>> get() = _uiState

    fun loadTvTypes() {
        // Earlier collections are not cancelled, so repeated calls each keep writing results into
        // the same state.
        viewModelScope.launch {
            repository.loadTvTypes("ASC","0")
                .flowOn(Dispatchers.IO)
                .collect { result ->
                    _uiState.value = result
                }
        }
    }
}
