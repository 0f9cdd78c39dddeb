/*
 * Feeds each category UI state from the fragment's view model into a new TvStateObserver.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

class CategoryStateCollector(
    private val fragment: TvChannelFragment
) {
    suspend fun collect() {
        fragment.categoryViewModel.uiState.collect(TvStateObserver(fragment))
    }
}
