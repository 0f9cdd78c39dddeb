/*
 * Gson writes the otp together with device_id and device_name, the same device keys LoginRequest
 * sends.
 */
package com.prilano.flix.features.auth.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class OtpRequest(
    @SerializedName("otp")
    val otp: String = "",
    @SerializedName("device_id")
    val deviceId: String = "",
    @SerializedName("device_name")
    val deviceName: String = "",
)
