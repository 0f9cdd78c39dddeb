/*
 * Function object returning the activity's default view model factory whenever invoked; it holds
 * only the activity reference.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.ViewModelProvider

internal class OtpViewModelFactorySupplier(
    private val activity: OtpActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
