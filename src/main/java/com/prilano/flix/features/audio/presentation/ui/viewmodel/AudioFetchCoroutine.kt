/*
 * Runs one radio play request inside a LiveData builder block: it emits a loading marker, then the
 * repository's result, and turns any thrown exception into an error result with code 400.
 */
package com.prilano.flix.features.audio.presentation.ui.viewmodel

import androidx.lifecycle.LiveDataScope
import com.prilano.flix.features.audio.data.RadioPlayRepository
import app.result.ApiResult
import app.result.ErrorResponse2
import app.result.LoadingState

suspend fun LiveDataScope<ApiResult<*>>.fetchAudio(
    repository: RadioPlayRepository,
    lang: String,
    slug: String,
    type: String,
    deviceId: String,
    deviceName: String
) {
    emit(LoadingState)

    try {
        val response = repository.playRadio(
            lang = lang,
            slug = slug,
            type = type,
            deviceId = deviceId,
            deviceName = deviceName
        )

        emit(response)

    } catch (e: Exception) {
        // The exception's message is shown to observers, and code 400 is used whatever the actual
        // cause was.
        emit(
            ErrorResponse2(
                message = e.message ?: "Unknown error",
                code = 400,
                errors = ""
            )
        )
    }
}
