package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import json.JsonName

@Keep
data class LiveResponse(
    @JsonName("data")
    val liveData: LiveData? = null,
    @JsonName("message")
    val message: String = "",
    @JsonName("status")
    val status: Boolean = false
)
