package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Starts set-top-box activation for a customer id; the OTP goes to the phone registered for it.
 */
@Keep
data class StbRequest(
    @SerializedName("customer_id") val customerId: String = "",
    @SerializedName("device_id") val deviceId: String = "",
    @SerializedName("device_name") val deviceName: String = ""
)
