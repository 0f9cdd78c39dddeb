/*
 * Holds a live category's name and slug as Gson reads them from JSON.
 */
package com.prilano.flix.features.video.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LiveCategory (
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slug")
    val slug: String = "",
)
