/*
 * Gson model for a recommendation reply: a nullable list of recommended items, a message text and
 * a boolean status flag.
 */
package com.prilano.flix.features.video.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class VideoRecommendResponse(
    @SerializedName("data")
    val videoRecommendData: List<VideoRecommendedData>? = null,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("status")
    val status: Boolean = false
)
