package com.prilano.flix.features.auth.domain

import androidx.annotation.Keep
import json.SerializedKey

/**
 * Every field defaults to false or empty, so a partial error body still parses.
 */
@Keep
data class SimpleErrorResponse(
    @SerializedKey("status") val status: Boolean = false,
    @SerializedKey("message") val message:        String  = "",
    @SerializedKey("errors") val errors: String = "",
    @SerializedKey("data") val data: String = ""
)
