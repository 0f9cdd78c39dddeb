package com.prilano.flix.features.auth.presentation.viewmodel

import androidx.lifecycle.LiveDataScope
import app.result.ApiResult
import kotlin.coroutines.Continuation

/**
 * The liveData block of the OTP submit: emits what AuthViewModel.verifyOtp emits (LoadingState,
 * then the result of auth/otp-verify). The continuation is the compiled lambda's and unused.
 */
class VerifyOtpCoroutine(
    private val viewModel: AuthViewModel,
    private val otp: String,
    private val phone: String,
    private val deviceId: String?,
    private val deviceName: String,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<ApiResult<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<ApiResult<*>>) {
        // deviceId may be null and is passed on unchanged. emitSource makes the liveData follow
        // the returned LiveData.
        scope.emitSource(viewModel.verifyOtp(otp, phone, deviceId, deviceName))
    }
}
