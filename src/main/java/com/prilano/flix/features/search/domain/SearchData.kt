/*
 * Holds one search entry with the same snake_case field mapping and empty or zero defaults as
 * GlobalSearchItem; isPaid and status are integers and timestamps remain strings.
 */
package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchData (
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("is_paid") val isPaid: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("type") val type: String = "",
    @SerializedName("updated_at") val updatedAt: String = ""
)
