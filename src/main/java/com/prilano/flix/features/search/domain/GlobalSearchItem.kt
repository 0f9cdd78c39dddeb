package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import annotations.JsonKey

/**
 * One search hit; every field has a default, so a missing key leaves an empty or zero value.
 */
@Keep
data class GlobalSearchItem (
    @JsonKey("created_at") val createdAt: String = "",
    @JsonKey("image") val image: String = "",
    @JsonKey("is_paid") val isPaid: Int = 0,
    @JsonKey("name") val name: String = "",
    @JsonKey("slug") val slug: String = "",
    @JsonKey("status") val status: Int = 0,
    @JsonKey("type") val type: String = "",
    @JsonKey("updated_at") val updatedAt: String = ""
)
