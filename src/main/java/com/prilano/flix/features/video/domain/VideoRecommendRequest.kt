package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * Body of apps/recommendation/get-videos, the same fields as LiveRecommendRequest.
 */
@Keep
data class VideoRecommendRequest (
    @JsonName("lang")
    val lang: String = "",
    @JsonName("type")
    val slug: String = "",
    @JsonName("courrent_item")
    val currentItem: String? = "",
    @JsonName("per_page")
    val perPage: String? = "",
    @JsonName("page")
    val page: String? = "",
    @JsonName("order_by")
    val orderBy: String? = "",
)
