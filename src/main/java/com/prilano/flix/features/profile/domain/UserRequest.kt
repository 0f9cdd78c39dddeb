package com.prilano.flix.features.profile.domain

import json.JsonKey

import androidx.annotation.Keep

/**
 * Body sent when requesting user data; both fields default to empty strings when not set.
 */
@Keep
data class UserRequest(
    @JsonKey("device_id") val deviceId: String = "",
    @JsonKey("device_name") val deviceName: String = ""
)
