package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import annotations.JsonKey

/**
 * Items default to empty; meta has no default and must be present.
 */
@Keep
data class GlobalSearchData(
    @JsonKey("items") val items: List<GlobalSearchItem> = emptyList(),
    @JsonKey("meta") val meta: PagingMeta
)
