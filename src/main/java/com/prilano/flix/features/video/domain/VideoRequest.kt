/*
 * Gson model for a video request carrying lang, slug and type, plus the device id and name,
 * written under snake_case keys.
 */
package com.prilano.flix.features.video.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class VideoRequest(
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
