/*
 * Hands out the login activity's default view-model provider factory every time it is invoked.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactoryProducer(private val activity: LoginActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
