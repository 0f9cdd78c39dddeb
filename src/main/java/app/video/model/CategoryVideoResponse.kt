/*
 * Gson response holding video categories; since every property has a default, missing JSON fields
 * keep empty or false values.
 */
package app.video.model

import com.google.gson.annotations.SerializedName

data class CategoryVideoResponse(
    @SerializedName("data")
    val videoCategory: List<VideoCategory> = listOf(),
    @SerializedName("message")
    val message: String = "",
    @SerializedName("status")
    val status: Boolean = false
)
