/*
 * Wraps a TV channel reply in a status flag, a message and the category list.
 */
package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "data" fills categories, so renaming the property leaves parsing unchanged.
 */
@Keep
data class TvChannelResponse(
    @field:SerializedName("data")
    val categories: List<TvChannelCategory> = listOf(),
    @field:SerializedName("message")
    val message: String = "",
    @field:SerializedName("status")
    val status: Boolean = false
)
