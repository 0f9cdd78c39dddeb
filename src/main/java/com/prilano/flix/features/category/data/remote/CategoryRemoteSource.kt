package com.prilano.flix.features.category.data.remote

import app.video.model.CategoryVideoRequest
import app.network.ApiService
import com.prilano.flix.features.tv_channel.data.ChannelSuccess
import com.prilano.flix.features.tv_channel.data.IdleTvChannelState
import com.prilano.flix.features.tv_channel.data.TvChannelError
import com.prilano.flix.features.tv_channel.data.TvChannelState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Remote source that fetches the items of one category type from the API.
 */
class CategoryRemoteSource(private val apiService: ApiService){

    /**
     * Returns a cold [Flow] that emits [IdleTvChannelState], then either
     * [ChannelSuccess] or [TvChannelError].
     */
    fun getCategoryItems(request: CategoryVideoRequest): Flow<TvChannelState> = flow {
        // The idle state goes out before the request, so collectors can reset before the result
        // arrives.
        emit(IdleTvChannelState.INSTANCE)

        try {
            val response = apiService.getCategoryItems(request)

            if (response.isSuccessful) {
                // A successful response with an empty body throws here and is reported through the
                // catch as an error.
                emit(ChannelSuccess(response.body()!!))
            } else {
                emit(TvChannelError(response.message()))
            }

        } catch (e: Exception) {
            // A null exception message becomes the text "null".
            emit(TvChannelError(e.message.toString()))
        }
    }
}
