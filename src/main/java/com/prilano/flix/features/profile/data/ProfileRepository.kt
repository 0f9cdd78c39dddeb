/*
 * Wraps three profile calls on ApiService into ApiResult values, and each follows the same steps:
 * send the request, then map the outcome. A 2xx reply whose body has status true becomes
 * SuccessResult carrying that body. A false status or a missing body becomes ErrorResponse2 with
 * the HTTP code. Non-2xx replies are read from their JSON error body, and anything thrown is
 * turned into an ErrorResponse2 with code 400, so no method throws to its caller.
 */
package com.prilano.flix.features.profile.data

import api.ApiService
import com.prilano.flix.features.auth.domain.ErrorResponse
import com.prilano.flix.features.profile.domain.BasicUpdateRequest
import com.prilano.flix.features.profile.domain.EmailUpdateRequest
import com.google.gson.Gson
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.SuccessResult

class ProfileRepository(val apiService: ApiService) {

    /**
     * The user id and token go straight to getUser as separate arguments; callers branch on the
     * returned ApiResult type instead of catching exceptions.
     */
    suspend fun fetchUser(userId:String,token:String): ApiResult<*> {
        return try {
            var response = apiService.getUser(userId,token)

            // The HTTP code is read before branching so every ErrorResponse2 below carries it; for
            // example, a 200 whose body says status false yields an error with code 200.
            var code:Int = response.code()
            if (response.isSuccessful) {
                val authResponse = response.body()
                // A null body, such as an empty 2xx reply, falls through to the elvis fallback
                // with the fixed message and the same code.
                authResponse?.let { authResponse ->
                    if (authResponse.status){
                        SuccessResult(authResponse)
                    }
                    else{
                        ErrorResponse2(authResponse.message?:"User data failed","",code)
                    }
                } ?: ErrorResponse2("User data failed","",code)
            } else {
                // On a non-2xx reply the error body is parsed as the auth ErrorResponse and only
                // its message is kept; the second ErrorResponse2 field stays empty.
                val gson = Gson()
                val errorBodyString = response.errorBody()?.string()
                val real = gson.fromJson(errorBodyString, ErrorResponse::class.java)
                ErrorResponse2(real.message,"",code)
            }
        } catch (e: Exception) {
            // Anything thrown inside the try, from the network call or from parsing the error
            // body, ends here with code 400, which is not a status the server sent.
            ErrorResponse2(e.message ?: "Network error","",400)
        }
    }

    /**
     * Same outcome rules as fetchUser. The device id and name go inside the request body with the
     * name and address.
     */
    suspend fun updateBasicInfo(name:String,address:String,deviceId:String,deviceName:String): ApiResult<*> {
        return try {
            // Unlike fetchUser, no user id or token is passed here; only the request body fields
            // are sent.
            val response = apiService.updateBasicInfo(BasicUpdateRequest(name,address,deviceId,deviceName))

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
                val real = gson.fromJson(errorBodyString, ErrorResponse::class.java)
                ErrorResponse2(real.message,"",code)
            }
        } catch (e: Exception) {
            ErrorResponse2(e.message ?: "Network error","",400)
        }
    }

    /**
     * Same outcome rules as fetchUser. The device id and name travel with the new email in one request.
     */
    suspend fun updateEmail(email:String,deviceId:String,deviceName:String): ApiResult<*> {
        return try {
            // The email goes through the addEmail endpoint; the result mapping is the same as in
            // the other two methods.
            val response = apiService.addEmail(EmailUpdateRequest(email,deviceId,deviceName))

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
                val real = gson.fromJson(errorBodyString, ErrorResponse::class.java)
                ErrorResponse2(real.message,"",code)
            }
        } catch (e: Exception) {
            ErrorResponse2(e.message ?: "Network error","",400)
        }
    }
}
