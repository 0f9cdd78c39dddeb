package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * Body of apps/watch/live, the same fields as VideoRequest.
 */
@Keep
data class LiveRequest(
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
