package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * Blank defaults mean an unset field is still serialized as an empty string.
 */
@Keep
data class TvChannelRequest(
    @field:JsonName("lang")
    val lang: String = "",
    @field:JsonName("tv_category")
    val tvCategory: String = "",
    @field:JsonName("order_by")
    val orderBy: String = ""
)
