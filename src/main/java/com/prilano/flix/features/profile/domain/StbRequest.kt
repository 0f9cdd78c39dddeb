package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import json.JsonKey

/**
 * Starts set-top-box activation for a customer id; the OTP goes to the phone registered for it.
 */
@Keep
data class StbRequest(
    @JsonKey("customer_id") val customerId: String = "",
    @JsonKey("device_id") val deviceId: String = "",
    @JsonKey("device_name") val deviceName: String = ""
)
