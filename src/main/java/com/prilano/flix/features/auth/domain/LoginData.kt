package com.prilano.flix.features.auth.domain

import json.JsonField
import androidx.annotation.Keep

/**
 * Missing fields fall back to empty strings, zero expiry and unverified, so absence reads as not
 * verified.
 */
@Keep
data class LoginData(
    @JsonField("access_token")
    val accessToken: String = "",
    @JsonField("token_type")
    val tokenType: String = "",
    @JsonField("expires_in")
    val expiresIn: Int = 0,
    @JsonField("is_verified")
    val isVerified: Boolean = false,
)
