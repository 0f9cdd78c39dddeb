package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.viewmodel.CreationExtras

internal class OtpViewModelExtrasSupplier(
    private val activity: OtpActivity
) : () -> CreationExtras {
    // No extras producer is supplied, so the activity's default extras are used.
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // Always falls back to the activity's default extras, because the producer field is null.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
