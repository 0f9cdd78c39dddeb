package com.prilano.flix.features.tv_channel.data

import api.ApiService
import com.prilano.flix.features.tv_channel.domain.TvChannelRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * - Fetches TV channels from the server.
 * - Flow:
 *    1) Emit Loading
 *    2) Call the API
 *    3) If the response is successful, emit Success(body), else emit Error(HTTP message)
 *    4) If the call throws, emit Error(exception message)
 */
class TvChannelRepository(
    val api: ApiService
) {

    /**
     * A cold flow, so each collector triggers its own API call.
     */
    fun getTvChannels(request: TvChannelRequest): Flow<TvChannelState> = flow {
        // Emitted before the call, so every collection starts with this state.
        emit(IdleTvChannelState.INSTANCE)
        try {
            val response = api.getTvChannels(request)
            if (response.isSuccessful) {
                // A successful response with no body throws here and falls into the catch below as
                // an error.
                emit(ChannelSuccess(response.body()!!))
            } else {
                // message() is the HTTP reason phrase, which can be empty, for example over
                // HTTP/2.
                emit(TvChannelError(response.message()))
            }
        } catch (e: Exception) {
            // toString keeps this non-null; an exception without a message yields the text "null".
            emit(TvChannelError(e.message.toString()))
        }
    }
}
