/*
 * Reports a home playlist request to a TvChannelState collector: idle first, then ChannelSuccess
 * with the body or TvChannelError. It calls apiService on the HomeRemoteDataSource it is given,
 * and HomeRemoteDataSource's flow builder invokes it.
 */
package com.prilano.flix.features.home.data.remote

import com.prilano.flix.features.home.domain.request.HomePlaylistRequest
import com.prilano.flix.features.tv_channel.data.ChannelSuccess
import com.prilano.flix.features.tv_channel.data.IdleTvChannelState
import com.prilano.flix.features.tv_channel.data.TvChannelError
import com.prilano.flix.features.tv_channel.data.TvChannelState
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<TvChannelState>.emitHomePlaylist(
    remoteDataSource: HomeRemoteDataSource,
    request: HomePlaylistRequest
) {
    emit(IdleTvChannelState.INSTANCE)

    try {
        val response = remoteDataSource.apiService.getHomePlaylistItems(request)
        if (response.raw().isSuccessful) {
            // A successful status with a null body makes checkNotNull throw, which the catch turns
            // into an error state.
            val body = checkNotNull(response.body())
            emit(ChannelSuccess(body))
        } else {
            // The error text is the raw HTTP status message, not a parsed error body.
            emit(TvChannelError(response.raw().message))
        }
    } catch (ex: Exception) {
        emit(TvChannelError(ex.message.toString()))
    }
}
