/*
 * Gson reply for a search, holding a data list, message and status, with Kotlin defaults of empty
 * list, empty string and false.
 */
package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchResponse(
    @SerializedName("data")
    val searchData: List<SearchData> = emptyList(),

    @SerializedName("message")
    val message: String = "",

    @SerializedName("status")
    val status: Boolean = false,
)
