package com.prilano.flix.features.auth.domain

import json.JsonField
import androidx.annotation.Keep

/**
 * Body for the phone login call; fields serialize under the snake_case names given here.
 */
@Keep
data class LoginRequest(
    @JsonField("phone")
    val phone: String = "",
    @JsonField("device_id")
    val deviceId: String = "",
    @JsonField("device_name")
    val deviceName: String = "",
)
