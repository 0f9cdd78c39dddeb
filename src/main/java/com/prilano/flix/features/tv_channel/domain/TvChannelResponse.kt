package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * Categories are read from the "data" key; when it is missing, categories is empty and status is
 * false.
 */
@Keep
data class TvChannelResponse(
    @field:JsonName("data")
    val categories: List<TvChannelCategory> = listOf(),
    @field:JsonName("message")
    val message: String = "",
    @field:JsonName("status")
    val status: Boolean = false
)
