package com.prilano.flix.features.video.domain

import json.JsonName
import androidx.annotation.Keep

/**
 * Every field has a default, so a response missing any key still decodes. Absent timestamps read
 * as 0 and absent strings as empty. isPaid is an Int while isShow is a Boolean.
 */
@Keep
data class LiveData (
    @JsonName("category")
    val category: LiveCategory? = null,
    @JsonName("created_at")
    val createdAt: Long = 0,
    @JsonName("desc")
    val desc: String = "",
    @JsonName("image")
    val image: String = "",
    @JsonName("is_paid")
    val isPaid: Int = 0,
    @JsonName("is_show")
    val isShow: Boolean = false,
    @JsonName("name")
    val name: String = "",
    @JsonName("slug")
    val slug: String = "",
    @JsonName("type")
    val type: String = "",
    @JsonName("updated_at")
    val updatedAt: Long = 0,
    @JsonName("url")
    val url: String = "",
    @JsonName("playTime")
    val playTime: Long = 0,
    @JsonName("playToken")
    val playToken: String = ""
)
