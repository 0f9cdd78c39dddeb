/*
 * Request body for the QR login call; SerializedName fixes the snake_case JSON keys and Keep stops
 * code shrinking from removing or renaming the class.
 */
package com.prilano.flix.features.scan.domain

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ScanRequest(
    @SerializedName("phone")
     val phone: String = "",
    @SerializedName("device_id")
    val deviceId: String = "",
    @SerializedName("device_name")
    val deviceName: String = "",
    @SerializedName("ip_address")
    val ipAddress: String = "",
    @SerializedName("longitude")
    val longitude: String = "",
    @SerializedName("latitude")
    val latitude: String = "",
)
