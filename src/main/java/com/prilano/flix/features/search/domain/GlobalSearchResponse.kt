package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import annotations.JsonKey

/**
 * Status defaults to false, so a reply without it is treated as failed.
 */
@Keep
data class GlobalSearchResponse(
    @JsonKey("data") val data: GlobalSearchData,
    @JsonKey("message") val message: String = "",
    @JsonKey("status") val status: Boolean = false
)
