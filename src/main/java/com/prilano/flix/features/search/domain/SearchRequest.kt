package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import json.JsonKey

@Keep
data class SearchRequest(
    @JsonKey("lang")
    val lang: String = "",

    @JsonKey("type")
    val type: String  = "",

    @JsonKey("search")
    val search: String = "",
)
