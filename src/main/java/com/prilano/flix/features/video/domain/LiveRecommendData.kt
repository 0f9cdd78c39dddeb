package com.prilano.flix.features.video.domain

import json.JsonName
import androidx.annotation.Keep

/**
 * Unlike LiveData, the category arrives flat as categoryName and categorySlug rather than as a
 * nested LiveCategory. Missing keys decode to defaults, so status defaults to 0.
 */
@Keep
data class LiveRecommendData (
    @JsonName("category_name")
    val categoryName: String = "",
    @JsonName("category_slug")
    val categorySlug: String = "",
    @JsonName("created_at")
    val createdAt: Long = 0,
    @JsonName("image")
    val image: String = "",
    @JsonName("is_paid")
    val isPaid: Int = 0,
    @JsonName("name")
    val name: String = "",
    @JsonName("slug")
    val slug: String = "",
    @JsonName("status")
    val status: Int = 0,
    @JsonName("type")
    val type: String = "",
    @JsonName("updated_at")
    val updatedAt: Long = 0
)
