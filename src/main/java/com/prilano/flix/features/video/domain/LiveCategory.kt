package com.prilano.flix.features.video.domain

import json.JsonName
import androidx.annotation.Keep

@Keep
data class LiveCategory (
    @JsonName("name")
    val name: String = "",
    @JsonName("slug")
    val slug: String = "",
)
