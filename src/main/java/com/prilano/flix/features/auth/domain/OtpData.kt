/*
 * Same token fields as LoginData, without is_verified, read by Gson from JSON.
 */
package com.prilano.flix.features.auth.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class OtpData(
    @SerializedName("access_token")
    val accessToken: String = "",
    @SerializedName("token_type")
    val tokenType: String = "",
    @SerializedName("expires_in")
    val expiresIn: Int = 0,
)
