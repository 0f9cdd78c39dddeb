package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One video to watch (apps/watch/video), the same shape as LiveData. url, playToken and playTime
 * are empty or 0 when isShow is false (premium content without a subscription).
 */
@Keep
data class VideoData (
    @SerializedName("category")
    val category: LiveCategory? = null,
    @SerializedName("created_at")
    val createdAt: Long = 0,
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("is_paid")
    val isPaid: Int = 0,
    @SerializedName("is_show")
    val isShow: Boolean = false,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("updated_at")
    val updatedAt: Long = 0,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("playTime")
    val playTime: Long = 0,
    @SerializedName("playToken")
    val playToken: String = ""
)
