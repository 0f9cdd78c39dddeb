/*
 * Holds one TV channel as Gson maps it from JSON, where keys absent from the payload keep these
 * defaults.
 */
package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TvChannel(
    @field:SerializedName("id")
    val id: Int = 0,
    @field:SerializedName("name")
    val name: String = "",
    @field:SerializedName("slug")
    val slug: String = "",
    @field:SerializedName("image")
    val image: String = "",
    @field:SerializedName("status")
    val status: Int = 0,
    @field:SerializedName("is_paid")
    val isPaid: Int = 0,
    @field:SerializedName("created_at")
    val createdAt: Long = 0,
    @field:SerializedName("updated_at")
    val updatedAt: Long = 0
)
