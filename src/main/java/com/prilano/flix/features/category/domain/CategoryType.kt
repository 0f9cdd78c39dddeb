/*
 * Holds one category type parsed by Gson from the keys id, image, name, slug, bg_color and status,
 * with zero or empty defaults.
 */
package com.prilano.flix.features.category.domain

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class CategoryType(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("image") val image: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("bg_color") val bgColor: String = "",
    @SerializedName("status") val status: Int = 0
)
