/*
 * Describes one TV type entry as parsed by Gson.
 */
package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike TvChannel, both timestamps here are nullable with a null default, so a missing timestamp
 * reads as null rather than 0.
 */
@Keep
data class TvType(
    @field:SerializedName("created_at")
    val createdAt: Long? = null,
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
    val updatedAt: Long? = null
)
