/*
 * Feeds each TV type result from tvChannelViewModel into a new TvTypeStateObserver for the
 * fragment.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

class TvTypeStateCollector(
    private val fragment: TvChannelFragment
) {
    /**
     * Renders the type list of tvChannelViewModel.
     */
    suspend fun collect() {
        fragment.tvChannelViewModel.uiState.collect(TvTypeStateObserver(fragment))
    }
}
