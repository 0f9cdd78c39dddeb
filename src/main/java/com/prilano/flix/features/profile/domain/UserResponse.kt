package com.prilano.flix.features.profile.domain

import json.JsonKey

import androidx.annotation.Keep

/**
 * The user payload is nullable, so a response carrying only message and status still parses.
 */
@Keep
data class UserResponse(
    @JsonKey("data") val userData: UserData? = null,
    @JsonKey("message") val message: String = "",
    @JsonKey("status") val status: Boolean = false
)
