package com.prilano.flix.features.profile.presentation.ui

/** The profile menu's name for AuthStateHandler (kind 1: the OTP sent to the stored number). */
internal typealias ProfileResultCallback = AuthStateHandler
