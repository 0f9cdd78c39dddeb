package com.prilano.flix.features.profile.presentation.ui

import androidx.datastore.core.F_2

class ProfileStateCollector(private val fragment: ProfileFragment) {

    /**
     * This suspends for as long as the flow keeps emitting, with each state handed to the
     * fragment.
     */
    suspend fun collectState() {
        val viewModel = fragment.profileViewModel
        val state = viewModel.uiState
        state.collect(F_2(8, fragment))
    }
}
