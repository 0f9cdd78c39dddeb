/*
 * Gson body for an email change, sent with the device's id and name. Each field defaults to an
 * empty string.
 */
package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EmailUpdateRequest(
    @SerializedName("email") val email: String = "",
    @SerializedName("device_id") val deviceId: String = "",
    @SerializedName("device_name") val deviceName: String = ""
)
