/*
 * Gson request body for banners. With no arguments it asks for page 1 of up to 100 items, in DESC
 * order, with lang set to "0".
 */
package com.prilano.flix.features.home.domain.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerRequest(
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("lang") val lang: String = "0",
    @SerializedName("order_by") val orderBy: String = "DESC",
    @SerializedName("page") val page: Int = 1,
    @SerializedName("per_page") val perPage: Int = 100,
    @SerializedName("type") val type: String = ""
)
