package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import json.JsonName

/**
 * Every property has a default, so a missing JSON key yields 0 or an empty string instead of
 * failing. Keep stops shrinking from renaming fields the JSON names map to.
 */
@Keep
data class TvChannel(
    @field:JsonName("id")
    val id: Int = 0,
    @field:JsonName("name")
    val name: String = "",
    @field:JsonName("slug")
    val slug: String = "",
    @field:JsonName("image")
    val image: String = "",
    @field:JsonName("status")
    val status: Int = 0,
    @field:JsonName("is_paid")
    val isPaid: Int = 0,
    @field:JsonName("created_at")
    val createdAt: Long = 0,
    @field:JsonName("updated_at")
    val updatedAt: Long = 0
)
