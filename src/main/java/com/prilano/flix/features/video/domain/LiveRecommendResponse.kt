/*
 * A Gson model of the live recommendation reply; a missing data field stays null, and message and
 * status keep their defaults.
 */
package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveRecommendResponse(
    @SerializedName("data")
    val liveRecommendData: List<LiveRecommendData>? = null,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("status")
    val status: Boolean = false
)
