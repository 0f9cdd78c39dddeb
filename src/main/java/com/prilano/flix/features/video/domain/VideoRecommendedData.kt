package com.prilano.flix.features.video.domain

import serialization.JsonName
import androidx.annotation.Keep

/**
 * Every field has a default, so missing JSON keys decode to an empty string or zero; isPaid and
 * status are integers, not booleans.
 */
@Keep
data class VideoRecommendedData(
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
