/*
 * Carries the language and ordering strings for a TV type query.
 */
package com.prilano.flix.features.tv_channel.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike TvChannelRequest, there is no category field here.
 */
@Keep
data class TvTypeRequest(
    @field:SerializedName("lang")
    val lang: String = "",
    @field:SerializedName("order_by")
    val orderBy: String = ""
)
