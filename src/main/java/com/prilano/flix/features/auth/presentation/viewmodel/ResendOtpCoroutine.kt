package com.prilano.flix.features.auth.presentation.viewmodel

import androidx.lifecycle.LiveDataScope
import app.result.ApiResult
import kotlin.coroutines.Continuation

/**
 * The liveData block of the OTP resend: emits what AuthViewModel.resendOtp emits (LoadingState, then
 * the result of the resend call). The continuation is the compiled lambda's and unused.
 */
class ResendOtpCoroutine(
    private val viewModel: AuthViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (LiveDataScope<ApiResult<*>>) -> Unit {

    override suspend fun invoke(scope: LiveDataScope<ApiResult<*>>) {
        // emitSource makes the liveData follow the returned LiveData, replacing any source added
        // earlier through emitSource.
        scope.emitSource(viewModel.resendOtp())
    }
}
