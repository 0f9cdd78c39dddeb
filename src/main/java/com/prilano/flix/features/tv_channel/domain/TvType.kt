package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * Unlike TvChannel, the timestamps here are nullable, so a missing or null value stays null
 * instead of becoming 0.
 */
@Keep
data class TvType(
    @field:JsonName("created_at")
    val createdAt: Long? = null,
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
    val updatedAt: Long? = null
)
