package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of apps/watch/live, the same fields as VideoRequest.
 */
@Keep
data class LiveRequest(
    @SerializedName("lang")
    val lang: String = "",
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("device_id")
    val deviceId: String = "",
    @SerializedName("device_name")
    val deviceName: String = ""
)
