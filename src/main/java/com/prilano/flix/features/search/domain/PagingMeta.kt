package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import annotations.JsonKey

/**
 * Page numbers from the server; all default to 0 when absent.
 */
@Keep
data class PagingMeta(
    @JsonKey("current_page") val currentPage: Int = 0,
    @JsonKey("last_page") val lastPage: Int = 0,
    @JsonKey("per_page") val perPage: Int = 0,
    @JsonKey("total") val total: Int = 0
)
