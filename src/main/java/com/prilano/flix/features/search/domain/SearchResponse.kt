package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import json.JsonKey

/**
 * Deserialized with defaults, so a missing "data" yields an empty list and a missing "status"
 * reads as false.
 */
@Keep
data class SearchResponse(
    @JsonKey("data")
    val searchData: List<SearchData> = emptyList(),

    @JsonKey("message")
    val message: String = "",

    @JsonKey("status")
    val status: Boolean = false,
)
