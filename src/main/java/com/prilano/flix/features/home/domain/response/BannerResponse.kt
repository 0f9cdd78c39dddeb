/*
 * Gson envelope for the banner slides: data holds the list, status reports success and message
 * explains it.
 */
package com.prilano.flix.features.home.domain.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BannerResponse(
    @SerializedName("data") val bannerData: List<BannerData> = listOf(),
    @SerializedName("message") val message: String = "",
    @SerializedName("status") val status: Boolean = false
)
