package com.prilano.flix.features.auth.domain

import json.JsonField
import androidx.annotation.Keep

/**
 * Data stays null when absent, so callers must check it before reading the token.
 */
@Keep
data class LoginResponse(
    @JsonField("status")
    val status: Boolean = false,
    @JsonField("data")
    val data: LoginData? = null,
    @JsonField("message")
    val message: String = "",
)
