package com.prilano.flix.features.auth.domain

import json.JsonField
import androidx.annotation.Keep

/**
 * Kept from shrinking so the JSON field names still resolve; every field defaults to an empty
 * string when absent.
 */
@Keep
data class Country(
    @JsonField("name")
    val name: String = "",
    @JsonField("alpha2")
    val alpha2: String = "",
    @JsonField("alpha3")
    val alpha3: String = "",
    @JsonField("country_code")
    val countryCode: String = ""
)
