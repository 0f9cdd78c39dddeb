/*
 * Gson reads an error reply into this class, where errors maps each key to its list of messages.
 */
package com.prilano.flix.features.auth.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * errors has no default, so Kotlin generates no no-arg constructor for this class.
 */
@Keep
data class ErrorResponse(
    @SerializedName("status")
    val status: Boolean = false,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("errors")
    val errors: Map<String, List<String>>,
    @SerializedName("data")
    val data: String = "",
)
