package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Body of apps/recommendation/get-videos, the same fields as LiveRecommendRequest.
 */
@Keep
data class VideoRecommendRequest (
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
