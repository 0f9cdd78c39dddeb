/*
 * Collects the home playlist flow for a language, playlist key and order, handing each value to a
 * StateCollector bound to the view model.
 */
package com.prilano.flix.features.home.presentation.viewmodel

import androidx.datastore.core.StateCollector
import com.prilano.flix.features.home.domain.request.HomePlaylistRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

class LoadPlaylistCoroutine(
    private val homeViewModel: HomeItemsViewModel,
    private val lang: String,
    private val homePlaylist: String,
    private val orderBy: String
) {
    suspend fun run() {
        // flowOn moves only the upstream fetch onto Dispatchers.IO; collection stays on the
        // caller's dispatcher.
        homeViewModel.remoteDataSource.fetchHomePlaylist(
            HomePlaylistRequest(lang, homePlaylist, orderBy)
        )
            .flowOn(Dispatchers.IO)
            .collect(
                StateCollector(6, homeViewModel)
            )
    }
}
