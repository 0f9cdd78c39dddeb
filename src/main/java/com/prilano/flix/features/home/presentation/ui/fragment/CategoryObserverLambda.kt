package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.datastore.core.F_2

/**
 * Collects until the calling coroutine is cancelled; each state is drawn by F_2's code 5.
 */
suspend fun CategoryVideoFragment.observeUiState() {
    viewModel
        .uiState
        .collect(F_2(5, this))
}
