/*
 * Wraps the login, OTP verify and OTP resend calls of the API service, turning each response into
 * an ApiResult. Failed HTTP responses are parsed from the error body with Gson. A missing body or
 * a false status flag becomes an error with the HTTP code. A thrown exception becomes a code 400
 * error. A successful login or verification stores the access token and a login record in
 * AuthPrefs, while resend stores nothing. The companion picks the one message shown for a login
 * error.
 */
package com.prilano.flix.features.auth.data

import api.ApiService
import com.prilano.flix.features.auth.domain.ErrorResponse
import com.prilano.flix.features.auth.domain.LoginRequest
import com.prilano.flix.features.auth.domain.OtpRequest
import com.prilano.flix.features.auth.domain.SimpleErrorResponse
import com.google.gson.Gson
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.SuccessResult
import app.support.AuthPrefs
import util.IdGenerator

class AuthRepository(
    private val authApi: ApiService,
    private val sessionStore: AuthPrefs
) {

    suspend fun login(
        phone: String,
        deviceId: String,
        deviceName: String
    ): ApiResult<*> {
        return try {
            val response = authApi.login(
                LoginRequest(phone, deviceId, deviceName)
            )

            // Read from the raw OkHttp response, so the same HTTP status goes into every
            // non-exception error below.
            val code = response.raw().code
            if (!response.isSuccessful) {
                val errorBody = response.errorBody()?.string()
                // Gson returns null for a null or empty body; the !! then throws, which ends in
                // the catch branch with code 400 instead of the server's code.
                val errorResponse = Gson().fromJson(errorBody, ErrorResponse::class.java)!!
                return ErrorResponse2(
                    message = errorResponse.message,
                    code = code,
                    errors = extractErrorMessage(errorResponse)
                )
            }

            val body = response.body()

            // A 2xx response can still report failure through body.status; that case keeps the
            // HTTP code and falls back to a fixed message.
            if (body == null || !body.status) {
                return ErrorResponse2(
                    message = body?.message ?: "Login failed",
                    code = code,
                    errors = ""
                )
            }

            // Missing token data does not fail the login: it is stored as expiry 0 with an empty
            // token.
            sessionStore.saveAccessToken(
                body.data?.expiresIn ?: 0,
                body.data?.accessToken ?: ""
            )
            // Every successful login stores a freshly generated id prefixed with G. The booleans
            // passed are true and the server's isVerified value, whereas verifyOtp passes false
            // and true.
            sessionStore.saveLogin(phone,"G${IdGenerator.generate()}", true, body.data?.isVerified == true)

            SuccessResult(body)

        } catch (e: Exception) {
            ErrorResponse2(
                message = e.message ?: "Network error",
                code = 400,
                errors = ""
            )
        }
    }
    /**
     * Only otp, deviceId and deviceName are sent; phone is used just for the stored login.
     */
    suspend fun verifyOtp(
        otp: String,
        phone: String,
        deviceId: String,
        deviceName: String
    ): ApiResult<*> {
        return try {
            val response = authApi.verifyOtp(
                OtpRequest(otp, deviceId, deviceName)
            )

            val code = response.raw().code
            if (!response.isSuccessful) {
                val errorBody = response.errorBody()?.string()
                // There is no null check here: if the body parses to null, reading message on the
                // next line throws, and the result comes from the catch branch.
                val errorResponse = Gson().fromJson(errorBody, SimpleErrorResponse::class.java)
                return ErrorResponse2(
                    message = errorResponse.message,
                    code = code,
                    errors = errorResponse.errors
                )
            }

            val body = response.body()

            if (body == null || !body.status) {
                return ErrorResponse2(
                    message = body?.message ?: "Otp failed",
                    code = code,
                    errors = ""
                )
            }

            sessionStore.saveAccessToken(body.data?.expiresIn ?: 0, body.data?.accessToken ?: "")
            // The same G-prefixed id is generated anew, so it differs from the one stored at
            // login.
            sessionStore.saveLogin(phone,"G${IdGenerator.generate()}", false, true)
            SuccessResult(body)

        } catch (e: Exception) {
            ErrorResponse2(
                message = e.message ?: "Network error",
                code = 400,
                errors = ""
            )
        }
    }

    suspend fun resendOtp(): ApiResult<*> {
        return try {
            val response = authApi.resendOtp()

            val code = response.raw().code
            if (!response.isSuccessful) {
                val errorBody = response.errorBody()?.string()
                // A null parse result makes the message reads below throw, which ends in the catch
                // branch.
                val errorResponse = Gson().fromJson(errorBody, SimpleErrorResponse::class.java)
                // A 400 response carries only the message, without field errors.
                if (code.toString()=="400") return ErrorResponse2(
                    message = errorResponse.message,
                    code = code,
                    errors = ""
                )

                return ErrorResponse2(
                    message = errorResponse.message,
                    code = code,
                    errors = errorResponse.errors
                )
            }

            val body = response.body()

            if (body == null || !body.status) {
                return ErrorResponse2(
                    message = body?.message ?: "Otp failed",
                    code = code,
                    errors = ""
                )
            }

            // Resend leaves the session store untouched and only passes the body through.
            SuccessResult(body)

        } catch (e: Exception) {
            ErrorResponse2(
                message = e.message ?: "Network error",
                code = 400,
                errors = ""
            )
        }
    }

    companion object {
        /**
         * Joins the messages of the first non-empty field, checked in the order phone, device_id,
         * device_name, one message per line. Failing that it uses the top-level message, and
         * failing that a fixed fallback. Example: errors with phone empty and device_id holding a
         * and b give "a\nb", even if the message is set.
         */
        fun extractErrorMessage(errorResponse: ErrorResponse): String {
            return when {
                errorResponse.errors["phone"]?.isNotEmpty() == true ->
                    errorResponse.errors["phone"]?.joinToString("\n") ?: ""

                errorResponse.errors["device_id"]?.isNotEmpty() == true ->
                    errorResponse.errors["device_id"]?.joinToString("\n") ?: ""

                errorResponse.errors["device_name"]?.isNotEmpty() == true ->
                    errorResponse.errors["device_name"]?.joinToString("\n") ?: ""

                errorResponse.message.isNotEmpty() ->
                    errorResponse.message

                else -> "Invalid phone number"
            }
        }
    }
}
