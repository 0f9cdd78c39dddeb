/*
 * Exposes one public-IP lookup as a StateFlow that observers read through uiState. loadProfile
 * starts a coroutine in viewModelScope, calls repository.fetch, and publishes the Result that
 * comes back.
 */
package com.prilano.flix.presentaation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.IpLoadingState
import app.support.Result
import com.prilano.flix.data.MainRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The profile screen's public-IP state: IpLoadingState until loadProfile's lookup answers with
 * the address (SuccessResult) or an ErrorResult.
 */
class ProfileViewModel(
    private val repository: MainRepository
) : ViewModel() {

    private val mutableState = MutableStateFlow<Result>(IpLoadingState)
    val uiState: StateFlow<Result> = mutableState.asStateFlow()

    fun loadProfile() {
        viewModelScope.launch {
            // Resets to loading first, so a repeated call shows the loading state again rather
            // than the previous answer while fetch runs.
            mutableState.value = IpLoadingState
            mutableState.value = repository.fetch()
        }
    }
}
