package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * stbData stays null when the reply has no data or a null one, so callers check it before reading
 * it.
 */
@Keep
data class StbResponse(
    @SerializedName("data") val stbData: StbData? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)

/** The customer id the OTP was sent for and the OTP's lifetime in seconds. */
@Keep
data class StbData(
    @SerializedName("sms_customer_id") val smsCustomerId: String = "",
    @SerializedName("otp_expires_in") val otpExpiresIn: Int = 0
)
