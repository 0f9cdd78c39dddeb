package com.prilano.flix.data

import app.network.BaseUrlApi
import app.support.ErrorResult
import app.support.Result
import app.support.SuccessResult

/**
 * Looks up the device's public IP address (checkip), shown on the profile screen and sent with
 * the QR TV login.
 */
class MainRepository(private val api: BaseUrlApi) {

    suspend fun fetch(): Result =
        try {
            // trim drops the whitespace and line breaks around the returned text.
            SuccessResult(api.fetchRootPage().trim())
        } catch (e: Exception) {
            // Any failure becomes ErrorResult; one without a message reads "Network error".
            ErrorResult(e.message ?: "Network error")
        }
}
