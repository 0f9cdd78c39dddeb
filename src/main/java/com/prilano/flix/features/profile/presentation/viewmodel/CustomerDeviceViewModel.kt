/*
 * Exposes the repository's registerStb and verifyStb calls as LiveData streams, building a new
 * stream on each call. Each stream emits LoadingState, then either the repository's result or, if
 * the call throws, an ErrorResponse2 with status 400.
 */
package com.prilano.flix.features.profile.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.result.ErrorResponse2
import app.result.LoadingState
import com.prilano.flix.features.profile.data.StbRepository

class CustomerDeviceViewModel(
    private val repository: StbRepository
) : ViewModel() {

    fun registerCustomerDevice(
        customerId: String,
        deviceID: String,
        deviceName: String
    ) = liveData {
        // The block starts only once the LiveData has an active observer, so LoadingState reaches
        // the UI before the suspending repository call.
        emit(LoadingState)
        try {
            val result = repository.registerStb(customerId, deviceID, deviceName)
            emit(result)
        } catch (e: Exception) {
            emit(ErrorResponse2(e.message ?: "Unknown error", "", 400))
        }
    }

    fun verifyCustomerOtp(
        customerId: String,
        otp: String,
        deviceID: String,
        deviceName: String
    ) = liveData {
        emit(LoadingState)
        try {
            val result = repository.verifyStb(customerId, otp, deviceID, deviceName)
            emit(result)
        } catch (e: Exception) {
            emit(ErrorResponse2(e.message ?: "Unknown error", "", 400))
        }
    }
}
