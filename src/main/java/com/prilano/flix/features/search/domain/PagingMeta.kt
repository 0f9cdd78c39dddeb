/*
 * Carries the paging counters for search results, mapped from snake_case keys such as current_page
 * and last_page, each defaulting to zero.
 */
package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PagingMeta(
    @SerializedName("current_page") val currentPage: Int = 0,
    @SerializedName("last_page") val lastPage: Int = 0,
    @SerializedName("per_page") val perPage: Int = 0,
    @SerializedName("total") val total: Int = 0
)
