/*
 * Collects the profile view model's uiState and passes every emitted value to a StateCollector
 * built with the fragment; the call suspends while collection runs.
 */
package com.prilano.flix.features.profile.presentation.ui

import androidx.datastore.core.StateCollector

class ProfileStateCollector(private val fragment: ProfileFragment) {

    suspend fun collectState() {
        val viewModel = fragment.profileViewModel
        val state = viewModel.uiState
        state.collect(StateCollector(8, fragment))
    }
}
