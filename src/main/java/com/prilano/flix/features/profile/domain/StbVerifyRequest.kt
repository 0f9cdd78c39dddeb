/*
 * Gson body that completes set-top-box activation: the customer id, the OTP sent for it, and the
 * device's id and name.
 */
package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StbVerifyRequest(
    @SerializedName("customer_id") val customerId: String = "",
    @SerializedName("otp") val otp: String = "",
    @SerializedName("device_id") val deviceId: String = "",
    @SerializedName("device_name") val deviceName: String = ""
)
