/*
 * Runs a search through the API service and turns the outcome into an ApiResult. It returns a
 * SuccessResult holding the body only when the HTTP call succeeds and the body's status flag is
 * true. Any other outcome becomes an ErrorResponse2: failed responses have their error body parsed
 * with Gson and reduced to one message by extractErrorMessage, and thrown exceptions map to code
 * 400.
 */
package com.prilano.flix.features.search.data

import api.ApiService
import com.prilano.flix.features.auth.domain.ErrorResponse
import com.prilano.flix.features.search.domain.SearchRequest
import com.google.gson.Gson
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.SuccessResult

class SearchRepository(
    val apiService: ApiService
) {
    suspend fun search(lang: String, type: String, search: String): ApiResult<*>{
        return try {
            val searchRequest = SearchRequest(lang, type, search)
            val response = apiService.searchItemsWithType(searchRequest)
            val rawResponse = response.raw()

            // The raw OkHttp response reports success for 2xx codes, so any other code goes to
            // error-body parsing.
            if (rawResponse.isSuccessful) { // Success
                val body = response.body()
                // A 2xx reply with a null body or a false status is still reported as an error,
                // keeping the real HTTP code, for example 200.
                if (body != null && body.status) {
                    SuccessResult(body)
                } else {
                    ErrorResponse2(
                        message = body?.message ?: "search data failed",
                        errors = "",
                        code = rawResponse.code
                    )
                }
            } else {
                val errorBodyString = response.errorBody()?.string()

                // Gson returns null for a null error body, and assigning that to the non-null type
                // throws, so the catch block below handles it.
                val errorResponse: ErrorResponse = Gson().fromJson(errorBodyString, ErrorResponse::class.java)
                ErrorResponse2(
                    message = errorResponse.message,
                    errors = extractErrorMessage(errorResponse),
                    code = rawResponse.code
                )
            }
        } catch (e: Exception) {
            // Network failures, parse failures and the null error body above all get the fixed
            // code 400, whatever the server actually returned.
            ErrorResponse2(
                message = e.message ?: "Network error",
                errors = "",
                code = 400
            )
        }
    }

    /**
     * Checks the field errors in a fixed priority: lang, then type, then search. The first
     * non-empty list wins and is joined by newlines, so lang errors ["a","b"] give "a\nb". If none
     * of those lists has entries, it uses the message, or the default text when the message is
     * empty.
     */
    private fun extractErrorMessage(errorResponse: ErrorResponse): String {
        // Try to get lang errors first
        errorResponse.errors["lang"]?.takeIf { it.isNotEmpty() }?.let {
            return it.joinToString("\n")
        }

        errorResponse.errors["type"]?.takeIf { it.isNotEmpty() }?.let {
            return it.joinToString("\n")
        }
        errorResponse.errors["search"]?.takeIf { it.isNotEmpty() }?.let {
            return it.joinToString("\n")
        }
        // Fallback to message or default
        return if (errorResponse.message.isNotEmpty()){
            errorResponse.message
        } else {
            "Invalid Search List Item"
        }
    }



}
