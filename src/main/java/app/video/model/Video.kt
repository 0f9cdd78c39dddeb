/*
 * One video as Gson maps it from snake_case JSON keys. Every property has a default, so Kotlin
 * generates a no-arg constructor and missing fields stay 0 or empty.
 */
package app.video.model

import com.google.gson.annotations.SerializedName

data class Video(
    @SerializedName("created_at")
    val createdAt: Long = 0L,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("image")
    val image: String = "",
    @SerializedName("is_paid")
    val isPaid: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("slug")
    val slug: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("updated_at")
    val updatedAt: Long = 0L
)
