package com.prilano.flix.features.home.domain.response

import androidx.annotation.Keep
import app.video.model.VideoCategory
import com.google.gson.annotations.SerializedName

/**
 * The home playlists, each a VideoCategory with its videos (same shape as CategoryVideoResponse).
 */
@Keep
data class HomePlaylistResponse(
    @SerializedName("data") val videoCategory: List<VideoCategory> = listOf(),
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)
