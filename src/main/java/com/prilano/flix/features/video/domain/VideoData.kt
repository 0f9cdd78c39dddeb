package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * One video to watch (apps/watch/video), the same shape as LiveData. url, playToken and playTime
 * are empty or 0 when isShow is false (premium content without a subscription).
 */
@Keep
data class VideoData (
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
