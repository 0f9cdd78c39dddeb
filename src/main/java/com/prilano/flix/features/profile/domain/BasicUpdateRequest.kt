package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class BasicUpdateRequest(
    @JsonKey("name") val name: String = "",
    @JsonKey("address") val address: String = "",
    @JsonKey("device_id") val deviceId: String = "",
    @JsonKey("device_name") val deviceName: String = ""
)
