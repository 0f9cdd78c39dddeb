/*
 * Gson request body for home playlists. The JSON keys come from SerializedName, and order_by
 * defaults to ascending.
 */
package com.prilano.flix.features.home.domain.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomePlaylistRequest(
    @SerializedName("lang") val lang: String = "0",
    @SerializedName("home_playlist") val homePlaylist: String = "",
    @SerializedName("order_by") val orderBy: String = "ASC", // default ASC
)
