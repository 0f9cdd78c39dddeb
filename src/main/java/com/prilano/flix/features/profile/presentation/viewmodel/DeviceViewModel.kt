/*
 * Turns three ProfileRepository calls into LiveData streams that all emit in the same order:
 * LoadingState first, then the repository's result, or an ErrorResponse2 with status 400 if the
 * call throws. Every call passes the device ID and name through, and each invocation yields a
 * separate stream that runs once observed.
 */
package com.prilano.flix.features.profile.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import app.result.ErrorResponse2
import app.result.LoadingState
import com.prilano.flix.features.profile.data.ProfileRepository

class DeviceViewModel(
    private val repository: ProfileRepository
) : ViewModel() {

    fun registerDevice(
        deviceID: String,
        deviceName: String
    ) = liveData {
        emit(LoadingState)
        try {
            val result = repository.fetchUser(deviceID, deviceName)
            emit(result)
        } catch (e: Exception) {
            // Any exception, whatever its cause, maps to status 400 with an empty second field,
            // and a null message becomes "Unknown error".
            emit(ErrorResponse2(e.message ?: "Unknown error", "", 400))
        }
    }

    fun updateProfile(
        name: String,
        address: String,
        deviceID: String,
        deviceName: String
    ) = liveData {
        emit(LoadingState)
        try {
            val result = repository.updateBasicInfo(name, address, deviceID, deviceName)
            emit(result)
        } catch (e: Exception) {
            emit(ErrorResponse2(e.message ?: "Unknown error", "", 400))
        }
    }

    fun updateEmail(
        email: String,
        deviceID: String,
        deviceName: String
    ) = liveData {
        emit(LoadingState)
        try {
            val result = repository.updateEmail(email, deviceID, deviceName)
            emit(result)
        } catch (e: Exception) {
            emit(ErrorResponse2(e.message ?: "Unknown error", "", 400))
        }
    }

}
