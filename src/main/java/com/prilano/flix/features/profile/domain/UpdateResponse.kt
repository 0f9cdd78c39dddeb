package com.prilano.flix.features.profile.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Reply to a profile or email update; data is the updated user.
 */
@Keep
data class UpdateResponse(
    @SerializedName("data") val userData: UserData? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)
