/*
 * Body that names a station by slug and type, plus lang and the device's ID and name; unlike the
 * other fields, type may be null.
 */
package com.prilano.flix.features.audio.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RadioPlayRequest(
    @SerializedName("lang") val lang: String = "0",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("type") val type: String? = "",
    @SerializedName("device_id") val deviceId: String = "",
    @SerializedName("device_name") val deviceName: String = ""
)
