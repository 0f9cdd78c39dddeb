package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * Blank defaults send empty strings for any field the caller leaves unset.
 */
@Keep
data class TvTypeRequest(
    @field:JsonName("lang")
    val lang: String = "",
    @field:JsonName("order_by")
    val orderBy: String = ""
)
