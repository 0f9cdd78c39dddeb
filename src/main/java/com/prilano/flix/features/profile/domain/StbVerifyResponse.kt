/*
 * Gson envelope for the activation result. status and message say whether it worked, and data
 * carries the box code and expiry date. data stays null when the reply has no data.
 */
package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StbVerifyResponse(
    @SerializedName("data") val stbUserData: StbUserData? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)

/** The activated box; expireDate is in epoch seconds, as UserData.expireDate. */
@Keep
data class StbUserData(
    @SerializedName("stb_code") val stbCode: String = "",
    @SerializedName("expire_date") val expireDate: Long = 0L
)
