/*
 * Gson writes these three strings under the keys phone, device_id and device_name.
 */
package com.prilano.flix.features.auth.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LoginRequest(
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("device_id")
    val deviceId: String = "",
    @SerializedName("device_name")
    val deviceName: String = "",
)
