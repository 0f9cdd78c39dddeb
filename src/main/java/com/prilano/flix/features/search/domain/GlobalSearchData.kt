/*
 * Pairs one page of search items with its paging metadata; items has an empty-list default and
 * meta has none.
 */
package com.prilano.flix.features.search.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GlobalSearchData(
    @SerializedName("items") val items: List<GlobalSearchItem> = emptyList(),
    @SerializedName("meta") val meta: PagingMeta
)
