/*
 * Gson-serialized request body carrying a device id and a device name under snake_case keys.
 */
package com.prilano.flix.features.profile.domain

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UserRequest(
    @SerializedName("device_id") val deviceId: String = "",
    @SerializedName("device_name") val deviceName: String = ""
)
