package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class EmailUpdateRequest(
    @JsonKey("email") val email: String = "",
    @JsonKey("device_id") val deviceId: String = "",
    @JsonKey("device_name") val deviceName: String = ""
)
