/*
 * Exposes three auth operations as LiveData streams built from AuthRepository calls. Each stream
 * emits LoadingState first, then the repository result, or an ErrorResponse with code 400 if the
 * call throws. Each call builds a new LiveData whose block runs once it gains an active observer.
 */
package com.prilano.flix.features.auth.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import result.ErrorResponse
import app.result.LoadingState
import com.prilano.flix.features.auth.data.AuthRepository

class AuthViewModel(private val authRepository: AuthRepository) : ViewModel() {

    fun requestOtp(phone: String, deviceId: String?, deviceName: String) = liveData {
        emit(LoadingState)
        try {
            // A null device id is passed to the repository as an empty string.
            val result = authRepository.login(phone, deviceId.orEmpty(), deviceName)
            emit(result)
        } catch (e: Exception) {
            emit(ErrorResponse(e.message ?: "Unknown error", "", 400))
        }
    }

    fun verifyOtp(otp: String, phone: String, deviceId: String?, deviceName: String) = liveData {
        emit(LoadingState)
        try {
            val result = authRepository.verifyOtp(otp, phone, deviceId.orEmpty(), deviceName)
            emit(result)
        } catch (e: Exception) {
            emit(ErrorResponse(e.message ?: "Unknown error", "", 400))
        }
    }

    fun resendOtp() = liveData {
        emit(LoadingState)
        try {
            val result = authRepository.resendOtp()
            emit(result)
        } catch (e: Exception) {
            emit(ErrorResponse(e.message ?: "Unknown error", "", 400))
        }
    }
}
