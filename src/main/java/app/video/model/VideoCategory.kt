/*
 * A video category with its nested videos as Gson parses it; missing fields keep their defaults,
 * including an empty list.
 */
package app.video.model

import com.google.gson.annotations.SerializedName

data class VideoCategory(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("videos")
    val videos: List<Video> = listOf()
)
