/*
 * Runs a scan inside a LiveData builder: it emits LoadingState first, then whatever
 * ScanRepository.scan returns, so observers always see loading before the result.
 */
package com.prilano.flix.features.scan.presentation.viewmodel

import com.prilano.flix.features.scan.data.ScanRepository

import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState

import androidx.lifecycle.LiveDataScope

suspend fun LiveDataScope<ApiResult<*>>.scanSubmitCoroutine(
    repository: ScanRepository,
    phone: String,
    deviceId: String,
    deviceName: String,
    ipAddress: String,
    longitude: String,
    latitude: String
) {
    emit(LoadingState)
    try {
        val repoResult = repository.scan(
            phone = phone,
            deviceId = deviceId,
            deviceName = deviceName,
            ipAddress = ipAddress,
            latitude = latitude,
            longitude = longitude,
        )
        emit(repoResult)
    } catch (e: Exception) {
        // Handles exceptions that escape scan itself, reporting them like the repository's own
        // failures with code 400.
        emit(
            ErrorResponse2(
                e.message ?: "Unknown error",
                "",
                400
            )
        )
    }
}
