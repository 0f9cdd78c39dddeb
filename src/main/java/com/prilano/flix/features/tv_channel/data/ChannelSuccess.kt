package com.prilano.flix.features.tv_channel.data

/**
 * A successful response; data is the body (TvChannelResponse, CategoryVideoResponse or
 * HomePlaylistResponse, depending on the call).
 */
data class ChannelSuccess(val data: Any) : TvChannelState() {
    /**
     * Prints as "Success(...)" rather than using the class name.
     */
    override fun toString() = "Success(data=$data)"
}
