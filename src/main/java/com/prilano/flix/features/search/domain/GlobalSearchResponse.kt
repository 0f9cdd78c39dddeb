/*
 * Wraps a search reply: the data payload plus a message and a boolean status flag, defaulting to
 * empty and false.
 */
package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalSearchResponse(
    @SerializedName("data") val data: GlobalSearchData,
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)
