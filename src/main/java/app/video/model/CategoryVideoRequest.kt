/*
 * Gson request body for category videos; homePlaylist is sent under the JSON key type.
 */
package app.video.model

import com.google.gson.annotations.SerializedName

data class CategoryVideoRequest(
    @SerializedName("lang")
    val lang: String,
    @SerializedName("type")
    val homePlaylist: String,
    @SerializedName("order_by")
    val orderBy: String
)
