package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.datastore.core.StateCollector

/**
 * Collects until the calling coroutine is cancelled; each state is drawn by StateCollector's code 5.
 */
suspend fun CategoryVideoFragment.observeUiState() {
    viewModel
        .uiState
        .collect(StateCollector(5, this))
}
