/*
 * Calls the video endpoints and reports every outcome as an ApiResult rather than an exception.
 * fetchVideos and fetchVideoRecommendations send their request through ApiService. They return
 * SuccessResult only for a successful HTTP response whose body has status true, decode any error
 * body with Gson, and convert any thrown exception into an error with code 400.
 * extractErrorMessage condenses the field errors of a failed recommendation request into one
 * string.
 */
package com.prilano.flix.features.video.data

import app.result.ApiResult
import com.prilano.flix.core.network.ApiService
import com.prilano.flix.features.auth.domain.ErrorResponse
import com.prilano.flix.features.auth.domain.SimpleErrorResponse
import com.prilano.flix.features.video.domain.VideoRecommendRequest
import com.prilano.flix.features.video.domain.VideoRequest
import com.google.gson.Gson

class VideoRemoteDataSource(
    private val apiService: ApiService
) {

    suspend fun fetchVideos(
        lang: String,
        slug: String,
        type: String,
        deviceId: String,
        deviceName: String
    ): ApiResult<Any?> {
        return try {
            val response = apiService.getVideo(
                VideoRequest(lang, slug, type, deviceId, deviceName)
            )

            // Captured once, so both error branches report the server's HTTP code.
            val code = response.code()

            if (response.isSuccessful) {
                val requestResult = response.body()
                // Success needs both a successful response and status true; a missing body counts
                // as failure and gets the fallback message.
                if (requestResult?.status == true) {
                    ApiResult.SuccessResult(requestResult)
                } else {
                    ApiResult.ErrorResponse2(
                        message = requestResult?.message ?: "Login failed",
                        errors = "",
                        code = code
                    )
                }
            } else {
                // A missing error body makes fromJson return null, so the field access below
                // throws and lands in the catch with code 400; invalid JSON throws there too.
                val errorJson = response.errorBody()?.string()
                val errorResponse = Gson().fromJson(errorJson, SimpleErrorResponse::class.java)
                ApiResult.ErrorResponse2(
                    message = errorResponse.message,
                    errors = errorResponse.errors,
                    code = code
                )
            }
        } catch (ex: Exception) {
            // Every exception maps to code 400, whatever its cause.
            ApiResult.ErrorResponse2(
                message = ex.message ?: "Network error",
                errors = "",
                code = 400
            )
        }
    }

    suspend fun fetchVideoRecommendations(
        lang: String,
        type: String,
        currentItem: String,
        perPage: String,
        page: String,
        orderBy: String
    ): ApiResult<Any?> {
        return try {
            val response = apiService.getRecommendedVideos(
                VideoRecommendRequest(
                    lang,
                    type,
                    currentItem,
                    perPage,
                    page,
                    orderBy
                )
            )

            val code = response.code()

            if (response.isSuccessful) {
                val body = response.body()
                if (body?.status == true) {
                    ApiResult.SuccessResult(body)
                } else {
                    ApiResult.ErrorResponse2(body?.message ?: "recommended data failed", "", code)
                }
            } else {
                val error = response.errorBody()?.string()
                // Unlike fetchVideos, this uses the ErrorResponse type with per-field lists, so it
                // can be passed to extractErrorMessage.
                val errorPack = Gson().fromJson(error, ErrorResponse::class.java)
                ApiResult.ErrorResponse2(
                    errorPack.message,
                    extractErrorMessage(errorPack),
                    code
                )
            }
        } catch (ex: Exception) {
            ApiResult.ErrorResponse2(ex.message ?: "Network error", "", 400)
        }
    }

    companion object {
        /**
         * Joins the messages of the first non-empty field error
         * (order_by, page, per_page); otherwise falls back to the message,
         * then to "Invalid phone number".
         */
        fun extractErrorMessage(response: ErrorResponse): String {
            // The first non-empty list wins: page holding p and per_page holding q give p. With
            // all three lists absent or empty and an empty message, the result is the fixed
            // fallback.
            return when {
                !response.errors["order_by"].isNullOrEmpty() ->
                    response.errors["order_by"]!!.joinToString("\n")

                !response.errors["page"].isNullOrEmpty() ->
                    response.errors["page"]!!.joinToString("\n")

                !response.errors["per_page"].isNullOrEmpty() ->
                    response.errors["per_page"]!!.joinToString("\n")

                response.message.isNotEmpty() ->
                    response.message

                else -> "Invalid phone number"
            }
        }
    }
}
