/*
 * Gson envelope holding an optional UserData payload, a message and a boolean status; they default
 * to null, empty and false.
 */
package com.prilano.flix.features.profile.domain

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class UserResponse(
    @SerializedName("data") val userData: UserData? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)
