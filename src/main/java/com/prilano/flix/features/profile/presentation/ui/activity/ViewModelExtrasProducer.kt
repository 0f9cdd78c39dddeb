/*
 * Supplies CreationExtras for StbOtpActivity ViewModels: extrasProducer's value when it yields
 * non-null, otherwise the activity's defaultViewModelCreationExtras.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(private val activity: StbOtpActivity) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras?)? = null

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }
        return activity.defaultViewModelCreationExtras
    }
}
