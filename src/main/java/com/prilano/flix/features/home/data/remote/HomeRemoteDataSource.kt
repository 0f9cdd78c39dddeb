/*
 * Wraps the home playlist request in a cold Flow. Each collection runs emitHomePlaylist again, so
 * every collector triggers its own network call.
 */
package com.prilano.flix.features.home.data.remote

import api.ApiService
import com.prilano.flix.features.home.domain.request.HomePlaylistRequest
import com.prilano.flix.features.tv_channel.data.TvChannelState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class HomeRemoteDataSource(
    val apiService: ApiService
) {
    /** Idle, then the home playlists or an error. */
    fun fetchHomePlaylist(request: HomePlaylistRequest): Flow<TvChannelState> = flow {
        emitHomePlaylist(this@HomeRemoteDataSource, request)
    }
}
