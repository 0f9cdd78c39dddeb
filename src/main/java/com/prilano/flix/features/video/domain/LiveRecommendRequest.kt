/*
 * Builds the request body for live recommendations, which Gson writes under the annotated keys.
 */
package com.prilano.flix.features.video.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * slug is sent under the key type and currentItem under courrent_item; Gson's default settings
 * leave null fields out.
 */
@Keep
data class LiveRecommendRequest (
    @SerializedName("lang")
    val lang: String = "",
    @SerializedName("type")
    val slug: String = "",
    @SerializedName("courrent_item")
    val currentItem: String? = "",
    @SerializedName("per_page")
    val perPage: String? = "",
    @SerializedName("page")
    val page: String? = "",
    @SerializedName("order_by")
    val orderBy: String? = "",
)
