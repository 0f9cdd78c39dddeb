package com.prilano.flix.features.video.domain

import serialization.JsonName
import androidx.annotation.Keep

/**
 * The data list is nullable with a null default, so a reply that has no "data" field yields null
 * rather than an empty list.
 */
@Keep
data class VideoRecommendResponse(
    @JsonName("data")
    val videoRecommendData: List<VideoRecommendedData>? = null,
    @JsonName("message")
    val message: String = "",
    @JsonName("status")
    val status: Boolean = false
)
