/*
 * Models the reply to a play request: an envelope of status and message around an optional data
 * block with the station's url, playTime, playToken and details. RadioPlayData links to adjacent
 * stations through previous and next. Each of these is a RadioNeighbour holding id, name, slug,
 * image, type and isPaid, which includes the slug and type that RadioPlayRequest takes.
 */
package com.prilano.flix.features.audio.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The station to play, with the stations before and after it for the previous/next buttons.
 */
@Keep
data class RadioPlayResponse(
    @SerializedName("data") val data: RadioPlayData? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)

/**
 * data defaults to null, so a reply without a data key yields no RadioPlayData. previous and next
 * likewise stay null when the JSON omits them, and Kotlin makes callers check them before use.
 */
@Keep
data class RadioPlayData(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("desc") val desc: String = "",
    @SerializedName("is_paid") val isPaid: Int = 0,
    @SerializedName("is_show") val isShow: Boolean = false,
    @SerializedName("url") val url: String = "",
    @SerializedName("playTime") val playTime: Long = 0L,
    @SerializedName("playToken") val playToken: String = "",
    @SerializedName("created_at") val createdAt: Long = 0L,
    @SerializedName("updated_at") val updatedAt: Long = 0L,
    @SerializedName("previous") val previous: RadioNeighbour? = null,
    @SerializedName("next") val next: RadioNeighbour? = null
)

@Keep
data class RadioNeighbour(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("image") val image: String = "",
    @SerializedName("type") val type: String = "",
    @SerializedName("is_paid") val isPaid: Int = 0
)
