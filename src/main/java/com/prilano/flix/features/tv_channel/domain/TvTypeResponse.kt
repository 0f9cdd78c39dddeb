/*
 * Gson model of the TV type reply: JSON "data" becomes categories, alongside message and status,
 * each with a default.
 */
package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TvTypeResponse(
    @SerializedName("data")
    val categories: List<TvType> = emptyList(),

    @SerializedName("message")
    val message: String = "",

    @SerializedName("status")
    val status: Boolean = false
)
