package com.prilano.flix.features.home.presentation.ui.fragment

/**
 * Collects until the calling coroutine is cancelled; a Success with null data is dropped.
 */
suspend fun CategoryVideoFragment.observeUiState() {
    viewModel
        .uiState
        .collect { state ->
            when (val result = state) {
                is BaseStatus.Success -> result.data?.let { handleSuccess(it) }
                is BaseStatus.Error -> handleError(result.message)
                is BaseStatus.Loading -> handleLoading()
            }
        }
}
