package com.prilano.flix.features.profile.domain

import json.JsonKey

import androidx.annotation.Keep

/**
 * Fields the backend may send as any JSON type stay Any? so parsing never fails on them; defaults
 * fill absent keys with empty, zero or null.
 */
@Keep
data class UserData(
    @JsonKey("address") val address: Any? = null,
    @JsonKey("email") val email: String = "",
    @JsonKey("expire_date") val expireDate: Long = 0L,
    @JsonKey("id") val id: Int = 0,
    @JsonKey("image") val image: Any? = null,
    @JsonKey("name") val name: Any? = null,
    @JsonKey("phone") val phone: String = "",
    @JsonKey("sms_customer_id") val smsCustomerId: Any? = null,
    @JsonKey("status") val status: Int = 0,
    @JsonKey("stb_code") val stbCode: Any? = null
)
