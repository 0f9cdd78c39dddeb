package com.prilano.flix.features.home.domain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A content type (music, movie, radio, tv); bgColor is a colour string such as "#E91E63".
 */
@Keep
data class Types(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("slug") val slug: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("image") val imageUrl: String = "",
    @SerializedName("bg_color") val bgColor: String = "",
    @SerializedName("status") val status: Int = 0
)
