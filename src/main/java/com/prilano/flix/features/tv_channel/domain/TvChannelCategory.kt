package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * Defaults let a payload lacking keys still parse; channels becomes an empty list, and
 * channelCount is read as sent, not computed from channels.
 */
@Keep
data class TvChannelCategory(
    @field:JsonName("created_at")
    val createdAt: Long = 0,
    @field:JsonName("id")
    val id: Int = 0,
    @field:JsonName("image")
    val image: String = "",
    @field:JsonName("name")
    val name: String = "",
    @field:JsonName("slug")
    val slug: String = "",
    @field:JsonName("status")
    val status: Int = 0,
    @field:JsonName("updated_at")
    val updatedAt: Long = 0,
    @field:JsonName("channel_count")
    val channelCount: Int = 0,
    @field:JsonName("channels")
    val channels: List<TvChannel> = listOf()
)
