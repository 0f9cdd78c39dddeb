/*
 * Request body holding only the language, sent for the type list.
 */
package com.prilano.flix.features.home.domain.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LanguageRequest(
    @SerializedName("lang") val lang: String = "0"
)
