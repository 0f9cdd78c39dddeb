package com.prilano.flix.features.auth.presentation.ui

/** The OTP screen's name for FunctionObserver (a LiveData observer calling a function). */
typealias ResultObserver<T> = FunctionObserver<T>

/** The name the verified-OTP observer (androidx.room.support.OtpResultHandler) gives OtpResultHandler. */
typealias OtpCallback = OtpResultHandler

/** The QR login's failure logger: BandwidthEventListener kind 11 (logs qr_log). */
typealias TaskFailureListener = BandwidthEventListener
