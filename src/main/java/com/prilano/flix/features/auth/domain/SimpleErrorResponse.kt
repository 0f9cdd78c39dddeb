/*
 * Gson model for an error reply whose status, message, errors and data fields are all read as
 * plain values, each defaulting when absent.
 */
package com.prilano.flix.features.auth.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SimpleErrorResponse(
    @SerializedName("status") val status: Boolean = false,
    @SerializedName("message") val message:        String  = "",
    @SerializedName("errors") val errors: String = "",
    @SerializedName("data") val data: String = ""
)
