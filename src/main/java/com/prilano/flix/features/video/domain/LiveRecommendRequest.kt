package com.prilano.flix.features.video.domain

import json.JsonName
import androidx.annotation.Keep

/**
 * slug is sent under the key "type". The paging and ordering values are strings, and each can be
 * null.
 */
@Keep
data class LiveRecommendRequest (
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
