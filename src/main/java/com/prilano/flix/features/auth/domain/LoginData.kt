/*
 * Holds the token fields of a login reply's data object plus is_verified, filled by Gson.
 */
package com.prilano.flix.features.auth.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * With every parameter defaulted, expiresIn stays 0 and isVerified false when the JSON omits them.
 */
@Keep
data class LoginData(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("token_type")
    val tokenType: String = "",
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
    @SerializedName("is_verified")
    val isVerified: Boolean = false,
)
