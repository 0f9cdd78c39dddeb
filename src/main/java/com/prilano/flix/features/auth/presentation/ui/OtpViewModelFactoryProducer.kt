/*
 * Callable that returns the activity's default ViewModelProvider.Factory, read fresh on each call
 * rather than cached.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.ViewModelProvider

internal class OtpViewModelFactoryProducer(
    private val activity: OtpActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
