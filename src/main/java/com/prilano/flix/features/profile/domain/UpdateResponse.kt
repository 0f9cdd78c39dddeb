package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import json.JsonKey

/**
 * Reply to a profile or email update; data is the updated user.
 */
@Keep
data class UpdateResponse(
    @JsonKey("data") val userData: UserData? = null,
    @JsonKey("message") val message: String = "",
    @JsonKey("status") val status: Boolean = false
)
