/*
 * Carries the language, category and ordering strings that go into a TV channel query as JSON
 * keys.
 */
package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unset fields stay as empty strings.
 */
@Keep
data class TvChannelRequest(
    @field:SerializedName("lang")
    val lang: String = "",
    @field:SerializedName("tv_category")
    val tvCategory: String = "",
    @field:SerializedName("order_by")
    val orderBy: String = ""
)
