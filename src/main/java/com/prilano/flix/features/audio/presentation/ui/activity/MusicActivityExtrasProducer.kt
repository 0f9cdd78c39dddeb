/*
 * Supplies ViewModel creation extras for a MusicActivity as a no-argument function value, read on
 * each call.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras

class MusicActivityExtrasProducer(
    private val activity: MusicActivity,
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // Uses the result of extrasProducer when that is non-null, otherwise the activity's
        // defaultViewModelCreationExtras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
