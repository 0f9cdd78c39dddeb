/*
 * Response body for QR login, where status decides success; every field has a default for missing
 * keys.
 */
package com.prilano.flix.features.scan.domain

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ScanResponse(
    @SerializedName("data")
     val `data`: List<Any> = listOf(),
    @SerializedName("message")
     val message: String = "",
    @SerializedName("status")
     val status: Boolean = false
)
