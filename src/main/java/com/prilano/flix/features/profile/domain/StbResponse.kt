package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class StbResponse(
    @JsonKey("data") val stbData: StbData? = null,
    @JsonKey("message") val message: String = "",
    @JsonKey("status") val status: Boolean = false
)

/** The customer id the OTP was sent for and the OTP's lifetime in seconds. */
@Keep
data class StbData(
    @JsonKey("sms_customer_id") val smsCustomerId: String = "",
    @JsonKey("otp_expires_in") val otpExpiresIn: Int = 0
)
