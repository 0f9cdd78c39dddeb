/*
 * Gson request body with lang, type and search keys; each defaults to an empty string, and @Keep
 * stops shrinking.
 */
package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SearchRequest(
    @SerializedName("lang")
    val lang: String = "",

    @SerializedName("type")
    val type: String  = "",

    @SerializedName("search")
    val search: String = "",
)
