package com.prilano.flix.features.home.domain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One hero slide. An empty trailerUrl means the slide opens the full video.
 */
@Keep
data class BannerData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("url") val url: String = "",
    @SerializedName("trailer_url") val trailerUrl: String = "",
    @SerializedName("category_id") val categoryId: Int = 0,
    @SerializedName("category_name") val categoryName: String = "",
    @SerializedName("category_slug") val categorySlug: String = "",
    @SerializedName("is_button") val isButton: Boolean = false,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("created_at") val createdAt: Long = 0L,
    @SerializedName("updated_at") val updatedAt: Long = 0L
)
