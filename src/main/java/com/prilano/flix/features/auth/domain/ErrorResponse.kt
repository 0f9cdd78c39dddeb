package com.prilano.flix.features.auth.domain

import json.JsonField
import androidx.annotation.Keep

/**
 * Unlike the other fields, errors has no default, so a payload without it cannot fill this class.
 */
@Keep
data class ErrorResponse(
    @JsonField("status")
    val status: Boolean = false,
    @JsonField("message")
    val message: String = "",
    @JsonField("errors")
    val errors: Map<String, List<String>>,
    @JsonField("data")
    val data: String = "",
)
