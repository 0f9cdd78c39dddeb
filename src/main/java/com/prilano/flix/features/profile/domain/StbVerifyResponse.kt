package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class StbVerifyResponse(
    @JsonKey("data") val stbUserData: StbUserData? = null,
    @JsonKey("message") val message: String = "",
    @JsonKey("status") val status: Boolean = false
)

/** The activated box; expireDate is in epoch seconds, as UserData.expireDate. */
@Keep
data class StbUserData(
    @JsonKey("stb_code") val stbCode: String = "",
    @JsonKey("expire_date") val expireDate: Long = 0L
)
