/*
 * Gson models for the radio endpoint: the response wraps a nullable page, which holds the station
 * list and optional paging meta. Every property has a default value.
 */
package com.prilano.flix.features.audio.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.prilano.flix.features.search.domain.PagingMeta

/**
 * One page of radio stations (apps/items/radio).
 */
@Keep
data class RadioResponse(
    @SerializedName("data") val data: RadioPage? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)

/**
 * A null meta makes RadioPagingSource treat the page it just loaded as the last one.
 */
@Keep
data class RadioPage(
    @SerializedName("items") val items: List<RadioItem> = listOf(),
    @SerializedName("meta") val meta: PagingMeta? = null
)
