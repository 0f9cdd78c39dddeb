package com.prilano.flix.features.video.domain

import serialization.JsonName
import androidx.annotation.Keep

/**
 * All fields default to empty strings, so any unset value is still sent as an empty string.
 */
@Keep
data class VideoRequest(
    @JsonName("lang")
    val lang: String = "",
    @JsonName("slug")
    val slug: String = "",
    @JsonName("type")
    val type: String = "",
    @JsonName("device_id")
    val deviceId: String = "",
    @JsonName("device_name")
    val deviceName: String = ""
)
