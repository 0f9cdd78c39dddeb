/*
 * Holds one search result mapped by Gson from snake_case JSON keys; isPaid and status are
 * integers, timestamps stay raw strings, and every field has an empty or zero default.
 */
package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalSearchItem (
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("is_paid") val isPaid: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("status") val status: Int = 0,
    @SerializedName("type") val type: String = "",
    @SerializedName("updated_at") val updatedAt: String = ""
)
