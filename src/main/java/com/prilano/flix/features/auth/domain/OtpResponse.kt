package com.prilano.flix.features.auth.domain

import json.JsonField
import androidx.annotation.Keep

/**
 * Data stays null when absent, so callers must check it before using the token.
 */
@Keep
data class OtpResponse(
    @JsonField("status")
    val status: Boolean = false,
    @JsonField("data")
    val data: OtpData? = null,
    @JsonField("message")
    val message: String = "",
)
