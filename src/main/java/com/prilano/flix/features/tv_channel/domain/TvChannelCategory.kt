/*
 * Describes one TV channel category and nests the TvChannel entries under its "channels" key, so
 * one parsed category holds its own channel list.
 */
package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both channelCount and the size of channels are read from the payload, and nothing here makes
 * them agree; a missing "channels" key leaves an empty list.
 */
@Keep
data class TvChannelCategory(
    @field:SerializedName("created_at")
    val createdAt: Long = 0,
    @field:SerializedName("id")
    val id: Int = 0,
    @field:SerializedName("image")
    val image: String = "",
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("slug")
    val slug: String = "",
    @field:SerializedName("status")
    val status: Int = 0,
    @field:SerializedName("updated_at")
    val updatedAt: Long = 0,
    @field:SerializedName("channel_count")
    val channelCount: Int = 0,
    @field:SerializedName("channels")
    val channels: List<TvChannel> = listOf()
)
