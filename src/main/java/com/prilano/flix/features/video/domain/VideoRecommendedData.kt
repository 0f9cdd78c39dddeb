/*
 * Gson model for one recommended video item, with name, slug, image, category and type strings
 * plus numeric paid, status and timestamp fields. VideoRecommendResponse holds a list of these.
 */
package com.prilano.flix.features.video.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Each SerializedName maps a snake_case JSON key onto a camelCase property. isPaid and status are
 * plain Ints, not Booleans, unlike the Boolean status in the response envelopes.
 */
@Keep
data class VideoRecommendedData(
    @SerializedName("category_name")
    val categoryName: String = "",
    @SerializedName("category_slug")
    val categorySlug: String = "",
    @SerializedName("created_at")
    val createdAt: Long = 0,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("is_paid")
    val isPaid: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("updated_at")
    val updatedAt: Long = 0
)
