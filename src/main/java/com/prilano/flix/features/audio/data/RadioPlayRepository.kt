/*
 * Sends a radio play request through the API service and turns every outcome into an ApiResult.
 * playRadio sorts the reply into a success, a failure reported in the body, an HTTP error read
 * from the error body, or a thrown exception. For HTTP errors it asks getErrorMessage for the most
 * specific field message.
 */
package com.prilano.flix.features.audio.data

import api.ApiService
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.SuccessResult
import com.prilano.flix.features.audio.domain.RadioPlayRequest
import com.prilano.flix.features.audio.domain.RadioPlayResponse
import com.prilano.flix.features.auth.domain.ErrorResponse
import com.google.gson.Gson

class RadioPlayRepository(val apiService: ApiService) {

    suspend fun playRadio(
        lang : String,
       slug : String,
        type : String?,
        deviceId : String,
        deviceName : String,
    ): ApiResult<RadioPlayResponse> =
        try {

            val response = apiService.playRadio(
                RadioPlayRequest(
                    lang, slug, type, deviceId, deviceName
                )
            )
            // The HTTP status is read up front so that every error branch below can report it.
            val httpCode = response.raw().code

            if (response.isSuccessful) {
                val body = response.body()
                // A null body also lands in the else branch, since null == true is false.
                if (body?.status == true) {
                    SuccessResult(body)
                } else {
                    // Successful HTTP response but status is false
                    ErrorResponse2(
                        message = body?.message ?: "Login failed",
                        errors = "",
                        code = httpCode
                    )
                }
            } else {
                val errorBody = response.errorBody()?.string()
                // Gson maps the raw error JSON to ErrorResponse so its message and per-field
                // errors can be read.
                val error = Gson().fromJson(errorBody, ErrorResponse::class.java)
                ErrorResponse2(
                    message = error.message,
                    errors = getErrorMessage(error),
                    code = httpCode
                )
            }

        } catch (e: Exception) {
            // Any exception from the call or the parsing above ends here and is reported with code
            // 400 instead of an HTTP code.
            ErrorResponse2(
                message = e.message ?: "Network error",
                errors = "",
                code = 400
            )
        }


    companion object {
        fun getErrorMessage(
            errorResponse: ErrorResponse
        ): String {

            // Checks lang, then slug, then type, and returns the first one whose list is not
            // empty, joined by newlines: errors {slug: [a, b]} gives a and b on two lines. If none
            // has entries, it returns the top-level message when that is not empty, else a fixed
            // text.
            errorResponse.errors
                .takeIf { !it["lang"].isNullOrEmpty() }
                ?.let {
                    return it["lang"]!!.joinToString("\n")
                }

            errorResponse.errors
                .takeIf { !it["slug"].isNullOrEmpty() }
                ?.let {
                    return it["slug"]!!.joinToString("\n")
                }

            errorResponse.errors
                .takeIf { !it["type"].isNullOrEmpty() }
                ?.let {
                    return it["type"]!!.joinToString("\n")
                }

            errorResponse.message
                .takeIf { it.isNotEmpty() }
                ?.let { return it }

            return "Invalid phone number"
        }
    }
}
