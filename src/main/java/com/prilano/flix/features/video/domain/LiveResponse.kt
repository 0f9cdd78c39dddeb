/*
 * A Gson model of the live reply; a missing data field leaves liveData null and status false, so
 * check both.
 */
package com.prilano.flix.features.video.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveResponse(
    @SerializedName("data")
    val liveData: LiveData? = null,
    @SerializedName("message")
    val message: String = "",
    @SerializedName("status")
    val status: Boolean = false
)
