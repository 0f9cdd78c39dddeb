/*
 * Sends a QR login request for a TV and turns the HTTP reply into an ApiResult. scan packs its six
 * strings into a ScanRequest, calls tvQrLogin, and returns SuccessResult when the body's status
 * flag is true, ErrorResponse2 built from the body or the parsed error body otherwise, or
 * ErrorResponse2 with code 400 if anything throws. extractErrorMessage picks the single
 * user-facing message on the error-body path.
 */
package com.prilano.flix.features.scan.data

import app.network.TvQrApi

import com.prilano.flix.features.auth.domain.ErrorResponse
import com.prilano.flix.features.scan.domain.ScanRequest
import com.google.gson.Gson

import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.SuccessResult

class ScanRepository(private val apiService: TvQrApi) {

    suspend fun scan(
        phone: String,
        deviceId: String,
        deviceName: String,
        ipAddress: String,
        longitude: String,
        latitude: String
    ): ApiResult<*> {
        return try {

            val response = apiService.tvQrLogin(
                ScanRequest(
                    phone = phone,
                    deviceId = deviceId,
                    deviceName = deviceName,
                    ipAddress = ipAddress,
                    latitude = latitude,
                    longitude = longitude
                )
            )
            // Read before branching so both failure results below carry the real HTTP status code.
            val statusCode = response.raw().code

            // ---------- SUCCESS ----------
            if (response.isSuccessful) {

                val body = response.body()

                // A 2xx reply with a null body or status false still counts as failure; only
                // status true gives SuccessResult.
                if (body != null && body.status) {
                    return SuccessResult(body)
                }

                val message = body?.message ?: "QR Login failed"

                return ErrorResponse2(
                    message,
                    "",
                    statusCode

                )
            }

            // ---------- ERROR (API validation etc.) ----------
            val errorJson = response.errorBody()?.string()

            // Error bodies are parsed with the auth feature's ErrorResponse shape; an exception
            // thrown while parsing lands in the catch below and becomes a 400 result.
            val errorResponse =
                Gson().fromJson(errorJson, ErrorResponse::class.java)

            val formattedMessage =
                extractErrorMessage(errorResponse)

            return ErrorResponse2(
                errorResponse.message,
                formattedMessage,
                statusCode
            )

        } catch (e: Exception) {

            // Any exception here, such as a network failure, is reported with code 400 instead of
            // an HTTP status.
            return ErrorResponse2(
                e.message ?: "Network error",
                "",
                400

            )
        }
    }

    companion object {
        /**
         * Returns the first non-empty field error in the order phone, device_id, device_name,
         * joining that field's messages with newlines; for example phone ["a","b"] gives "a\nb"
         * even when device_id also has errors. Falls back to the top-level message, then to a
         * fixed text.
         */
        fun extractErrorMessage(errorResponse: ErrorResponse): String {

            // ---------- Phone ----------
            errorResponse.errors["phone"]
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    return errorResponse.errors["phone"]!!
                        .joinToString("\n")
                }

            // ---------- Device ID ----------
            errorResponse.errors["device_id"]
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    return errorResponse.errors["device_id"]!!
                        .joinToString("\n")
                }


            // ---------- Device Name ----------
            errorResponse.errors["device_name"]
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    return errorResponse.errors["device_name"]!!
                        .joinToString("\n")
                }

            if (errorResponse.message.isNotEmpty()) {
                return errorResponse.message
            }

            // ---------- Default ----------
            return "Invalid phone number"
        }

    }
}
