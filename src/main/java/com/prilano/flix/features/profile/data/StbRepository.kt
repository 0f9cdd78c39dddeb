/*
 * Sends set-top box registration and verification requests and maps each reply to an ApiResult.
 * The success path follows the same status and null-body rules as the profile calls. Failed HTTP
 * replies are parsed as SimpleErrorResponse, and its errors field is passed on. Thrown exceptions
 * become code 400.
 */
package com.prilano.flix.features.profile.data

import api.ApiService
import com.prilano.flix.features.auth.domain.SimpleErrorResponse
import com.prilano.flix.features.profile.domain.StbRequest
import com.prilano.flix.features.profile.domain.StbVerifyRequest
import com.google.gson.Gson
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.SuccessResult

class StbRepository(val apiService: ApiService) {

    /**
     * The user id, token and box id travel together in one StbRequest body rather than as separate
     * call arguments.
     */
    suspend fun registerStb(userId:String,token:String,stbId:String): ApiResult<*> {
        return try {
            val response = apiService.activateSetTopBox(StbRequest(userId,token,stbId))

            var code:Int = response.code()
            if (response.isSuccessful) {
                val authResponse = response.body()
                authResponse?.let { authResponse ->
                    if (authResponse.status){
                        SuccessResult(authResponse)
                    }
                    else{
                        ErrorResponse2(authResponse.message?:"User data failed","",code)
                    }
                } ?: ErrorResponse2("User data failed","",code)
            } else {
                val gson = Gson()
                val errorBodyString = response.errorBody()?.string()
                // Non-2xx replies keep both message and errors from the error body, so callers get
                // the server's detail that ProfileRepository leaves empty.
                val real = gson.fromJson(errorBodyString, SimpleErrorResponse::class.java)
                ErrorResponse2(real.message,real.errors,code)
            }
        } catch (e: Exception) {
            ErrorResponse2(e.message ?: "Network error","",400)
        }
    }

    suspend fun verifyStb(userId:String,token:String,stbId:String,otp:String): ApiResult<*> {
        return try {
            // Adds the OTP to the same three identifiers in a StbVerifyRequest; the outcome
            // mapping is identical to registerStb.
            val response = apiService.verifySetTopBox(StbVerifyRequest(userId,token,stbId,otp))

            var code:Int = response.code()
            if (response.isSuccessful) {
                val authResponse = response.body()
                authResponse?.let { authResponse ->
                    if (authResponse.status){
                        SuccessResult(authResponse)
                    }
                    else{
                        ErrorResponse2(authResponse.message?:"User data failed","",code)
                    }
                } ?: ErrorResponse2("User data failed","",code)
            } else {
                val gson = Gson()
                val errorBodyString = response.errorBody()?.string()
                val real = gson.fromJson(errorBodyString, SimpleErrorResponse::class.java)
                ErrorResponse2(real.message,real.errors,code)
            }

        } catch (e: Exception) {
            // Thrown exceptions, including a failure while parsing the error body, map to code 400
            // with an empty errors value.
            ErrorResponse2(e.message ?: "Network error","",400)
        }
    }
}
