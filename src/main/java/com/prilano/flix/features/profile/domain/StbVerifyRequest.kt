package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class StbVerifyRequest(
    @JsonKey("customer_id") val customerId: String = "",
    @JsonKey("otp") val otp: String = "",
    @JsonKey("device_id") val deviceId: String = "",
    @JsonKey("device_name") val deviceName: String = ""
)
