/*
 * Gson maps one country's JSON object onto these four string fields, each empty when its key is
 * missing.
 */
package com.prilano.flix.features.auth.domain

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Country(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("alpha2")
    val alpha2: String = "",
    @SerializedName("alpha3")
    val alpha3: String = "",
    @SerializedName("country_code")
    val countryCode: String = ""
)
