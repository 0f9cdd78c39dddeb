/*
 * Returns StbOtpActivity's defaultViewModelProviderFactory each time it is invoked, as a function
 * value.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: StbOtpActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
