/*
 * Gson model for a single-video reply: a nullable VideoData payload with a message and a boolean
 * status, the same envelope as VideoRecommendResponse.
 */
package com.prilano.flix.features.video.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class VideoResponse(
    @SerializedName("data")
    val videoData: VideoData? = null,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("status")
    val status: Boolean = false
)
