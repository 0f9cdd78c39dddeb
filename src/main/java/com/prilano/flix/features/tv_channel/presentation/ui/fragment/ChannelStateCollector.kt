package com.prilano.flix.features.tv_channel.presentation.ui.fragment

class ChannelStateCollector(
    private val fragment: TvChannelFragment
) {
    /**
     * Despite the name, this renders the type list of tvChannelViewModel.
     */
    suspend fun collect() {
        fragment.tvChannelViewModel.uiState.collect(TvTypeStateObserver(fragment))
    }
}
