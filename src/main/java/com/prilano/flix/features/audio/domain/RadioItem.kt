/*
 * Holds one radio station entry as Gson reads it, with each property tied to its JSON key by
 * @SerializedName. Every parameter has a default, so Kotlin gives the class a no-argument
 * constructor, and keys missing from the payload keep 0, 0L or an empty string.
 */
package com.prilano.flix.features.audio.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RadioItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("is_paid") val isPaid: Int = 0,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("category_name") val categoryName: String = "",
    @SerializedName("category_slug") val categorySlug: String = "",
    @SerializedName("created_at") val createdAt: Long = 0L,
    @SerializedName("updated_at") val updatedAt: Long = 0L
)
