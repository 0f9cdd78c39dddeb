package com.prilano.flix.features.auth.domain

import json.JsonField
import androidx.annotation.Keep

/**
 * Body for the OTP call; device fields use the same JSON names as LoginRequest.
 */
@Keep
data class OtpRequest(
    @JsonField("otp")
    val otp: String = "",
    @JsonField("device_id")
    val deviceId: String = "",
    @JsonField("device_name")
    val deviceName: String = "",
)
