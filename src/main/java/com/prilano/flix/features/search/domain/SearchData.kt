package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import annotations.JsonKey

/**
 * Same fields and defaults as GlobalSearchItem; the two are kept separately.
 */
@Keep
data class SearchData (
    @JsonKey("created_at") val createdAt: String = "",
    @JsonKey("image") val image: String = "",
    @JsonKey("is_paid") val isPaid: Int = 0,
    @JsonKey("name") val name: String = "",
    @JsonKey("slug") val slug: String = "",
    @JsonKey("status") val status: Int = 0,
    @JsonKey("type") val type: String = "",
    @JsonKey("updated_at") val updatedAt: String = ""
)
