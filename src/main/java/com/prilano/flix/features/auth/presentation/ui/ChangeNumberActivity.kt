package com.prilano.flix.features.auth.presentation.ui

/**
 * "Change number" on the login screen opens a fresh login form (no phone_number extra), where a
 * different number is entered; the app has no other screen for it.
 */
typealias ChangeNumberActivity = LoginActivity
