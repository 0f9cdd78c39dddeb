/*
 * Supplies the login activity's default view-model factory each time it is invoked and does no
 * other work.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.ViewModelProvider

class LoginViewModelFactoryFallbackProducer(private val activity: LoginActivity) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
