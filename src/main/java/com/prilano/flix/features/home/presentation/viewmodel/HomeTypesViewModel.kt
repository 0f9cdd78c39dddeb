/*
 * Holds the home content result in a flow that starts at LoadingState. Other code writes
 * mutableState, and observers read the read-only state view.
 */
package com.prilano.flix.features.home.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.prilano.flix.features.home.data.remote.HomeRemoteSource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import app.result.ApiResult
import app.result.LoadingState

class HomeTypesViewModel(val repository: HomeRemoteSource) : ViewModel() {
    val mutableState = MutableStateFlow<ApiResult<*>>(LoadingState)
    val state = mutableState.asStateFlow()

}
