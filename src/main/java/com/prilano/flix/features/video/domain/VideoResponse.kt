package com.prilano.flix.features.video.domain

import serialization.JsonName
import androidx.annotation.Keep

/**
 * The videoData field defaults to null when "data" is absent, so callers must check for null.
 */
@Keep
data class VideoResponse(
    @JsonName("data")
    val videoData: VideoData? = null,
    @JsonName("message")
    val message: String = "",
    @JsonName("status")
    val status: Boolean = false
)
