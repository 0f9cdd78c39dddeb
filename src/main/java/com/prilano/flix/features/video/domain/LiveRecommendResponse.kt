package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import json.JsonName

@Keep
data class LiveRecommendResponse(
    @JsonName("data")
    val liveRecommendData: List<LiveRecommendData>? = null,
    @JsonName("message")
    val message: String = "",
    @JsonName("status")
    val status: Boolean = false
)
