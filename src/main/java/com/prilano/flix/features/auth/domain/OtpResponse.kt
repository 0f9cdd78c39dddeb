/*
 * Mirrors LoginResponse with OtpData as the payload, so callers must handle data being null.
 */
package com.prilano.flix.features.auth.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class OtpResponse(
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("data")
    val data: OtpData? = null,
    @SerializedName("message")
    val message: String = "",
)
