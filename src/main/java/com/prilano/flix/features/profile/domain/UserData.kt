/*
 * Gson-mapped user profile record. Every field has a default, so keys missing from the JSON leave
 * 0, an empty string or null.
 */
package com.prilano.flix.features.profile.domain

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * Fields typed Any? take whatever JSON type arrives, so callers must check the runtime type before
 * using them.
 */
@Keep
data class UserData(
    @SerializedName("address") val address: Any? = null,
    @SerializedName("email") val email: String = "",
    @SerializedName("expire_date") val expireDate: Long = 0L,
    @SerializedName("id") val id: Int = 0,
    @SerializedName("image") val image: Any? = null,
    @SerializedName("name") val name: Any? = null,
    @SerializedName("phone") val phone: String = "",
    @SerializedName("sms_customer_id") val smsCustomerId: Any? = null,
    @SerializedName("status") val status: Int = 0,
    @SerializedName("stb_code") val stbCode: Any? = null
)
