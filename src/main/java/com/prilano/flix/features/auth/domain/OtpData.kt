package com.prilano.flix.features.auth.domain

import json.JsonField
import androidx.annotation.Keep

/**
 * Same token fields as LoginData but without the verification flag; expiry defaults to zero.
 */
@Keep
data class OtpData(
    @JsonField("access_token")
    val accessToken: String = "",
    @JsonField("token_type")
    val tokenType: String = "",
    @JsonField("expires_in")
    val expiresIn: Int = 0,
)
