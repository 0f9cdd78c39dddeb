/*
 * Calls the hero banner endpoint and turns every outcome into an ApiResult. On success it returns
 * SuccessResult with the body; otherwise it returns ErrorResponse2 with a message, an error string
 * and a code. For a non-2xx reply, Gson parses the error body into ErrorResponse, and its
 * errorMessage extension picks the text. Any exception thrown on the way becomes an ErrorResponse2
 * with code 400.
 */
package com.prilano.flix.features.home.data.remote

import api.ApiService
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.SuccessResult
import com.prilano.flix.features.auth.domain.ErrorResponse
import com.prilano.flix.features.home.domain.request.BannerRequest
import com.prilano.flix.features.home.domain.response.BannerResponse
import com.google.gson.Gson

class BannerRemoteDataSource(
    private val apiService: ApiService
) {

    suspend fun fetchBanners(
        lang: String,
        type: String,
        orderBy: String,
        page: Int,
        perPage: Int,
        advanceSearchQuery: String
    ): ApiResult<*> {
        return try {
            // The advanceSearchQuery argument is sent as the request's categoryId field.
            val response = apiService.getHeroBanners(
                BannerRequest(
                    lang = lang,
                    type = type,
                    orderBy = orderBy,
                    page = page,
                    perPage = perPage,
                    categoryId = advanceSearchQuery
                )
            )
            // Read from the raw response once, so both branches report the same HTTP code.
            val statusCode = response.raw().code
            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx reply still counts as failure when the body is null or its status flag is
                // false. The body's message is used if present, else a fixed fallback, with an
                // empty errors string.
                if (body != null && body.status) {
                    SuccessResult(body)
                } else {
                    ErrorResponse2(
                        message = body?.message ?: "recommended data failed",
                        errors = "",
                        code = statusCode
                    )
                }
            } else {
                // If the error body is null or does not match ErrorResponse, the failure here or
                // when reading its fields falls to the catch below.
                val errorResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ErrorResponse::class.java
                )
                ErrorResponse2(
                    message = errorResponse.message,
                    errors = errorResponse.errorMessage(),
                    code = statusCode
                )
            }
        } catch (e: Exception) {
             // The code 400 is set here for every exception, not taken from a response.
             ErrorResponse2(e.message ?: "Network error",  "", code = 400)
        }
    }

    companion object {

        // First non-empty field error list, else the general message.
        fun ErrorResponse.errorMessage(): String {
            // Fields are checked in the order order_by, page, per_page. For example, errors {page:
            // [a, b], per_page: [c]} gives "a\nb". When all three are missing or empty and message
            // is empty too, a fixed text is returned.
            return if (errors["order_by"] != null && errors["order_by"]?.isNotEmpty() == true) {
                errors["order_by"]?.joinToString("\n") ?: ""
            } else if (errors["page"] != null && errors["page"]?.isNotEmpty() == true) {
                errors["page"]?.joinToString("\n") ?: ""
            } else if (errors["per_page"] != null && errors["per_page"]?.isNotEmpty() == true) {
                errors["per_page"]?.joinToString("\n") ?: ""
            } else {
                if (message.isNotEmpty()) {
                    message
                } else {
                    "Invalid Banner List Item"
                }
            }
        }
    }
}
