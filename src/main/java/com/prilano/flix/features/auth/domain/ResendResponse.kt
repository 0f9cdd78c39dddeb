/*
 * Gson model for a resend reply: a status flag, an integer data value and a message, each
 * defaulting when absent.
 */
package com.prilano.flix.features.auth.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResendResponse(
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("data") val data:   Int     = 0,
    @SerializedName("message") val message:       String  = ""
)
