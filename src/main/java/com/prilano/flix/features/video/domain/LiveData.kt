/*
 * Carries one live item parsed by Gson, with its nested category, paid flag, play URL and play
 * token.
 */
package com.prilano.flix.features.video.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and Gson leaves keys
 * missing from the JSON at these defaults; only category stays null when absent.
 */
@Keep
data class LiveData (
    @SerializedName("category")
    val category: LiveCategory? = null,
    @SerializedName("created_at")
    val createdAt: Long = 0,
    @SerializedName("desc")
    val desc: String = "",
    @SerializedName("image")
    val image: String = "",
    @SerializedName("is_paid")
    val isPaid: Int = 0,
    @SerializedName("is_show")
    val isShow: Boolean = false,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("updated_at")
    val updatedAt: Long = 0,
    @SerializedName("url")
    val url: String = "",
    @SerializedName("playTime")
    val playTime: Long = 0,
    @SerializedName("playToken")
    val playToken: String = ""
)
