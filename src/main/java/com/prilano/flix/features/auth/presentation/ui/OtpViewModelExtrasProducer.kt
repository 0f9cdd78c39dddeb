package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.viewmodel.CreationExtras

internal class OtpViewModelExtrasProducer(
    private val activity: OtpActivity
) : () -> CreationExtras {
    // No extras producer is supplied, so the activity's default extras are used.
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // The producer is always null, so this always returns the activity's default creation
        // extras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
