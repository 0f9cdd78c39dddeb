/*
 * Describes one recommended live item as Gson reads it from JSON, with the category flattened into
 * name and slug fields.
 */
package com.prilano.flix.features.video.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LiveRecommendData (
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
