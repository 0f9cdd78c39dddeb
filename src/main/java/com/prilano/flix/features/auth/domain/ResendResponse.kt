package com.prilano.flix.features.auth.domain

import androidx.annotation.Keep
import json.SerializedKey

/**
 * Defaults let a reply with missing keys still parse: status false, data 0, message empty.
 */
@Keep
data class ResendResponse(
    @SerializedKey("status") val status: Boolean = false,
    @SerializedKey("data") val data:   Int     = 0,
    @SerializedKey("message") val message:       String  = ""
)
