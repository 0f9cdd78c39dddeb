/*
 * Gson body for a profile update, carrying name and address together with the device's id and
 * name. Any field left unset is sent as an empty string.
 */
package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BasicUpdateRequest(
    @SerializedName("name") val name: String = "",
    @SerializedName("address") val address: String = "",
    @SerializedName("device_id") val deviceId: String = "",
    @SerializedName("device_name") val deviceName: String = ""
)
