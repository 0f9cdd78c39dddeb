/*
 * Supplies the CreationExtras for building VideoActivity view models, using extrasProducer when it
 * is set and otherwise the activity's defaultViewModelCreationExtras.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras as b_2

class CreationExtrasProducer(private val activity: VideoActivity) : () -> b_2 {
    private val extrasProducer: (() -> b_2)? = null
    override fun invoke(): b_2 {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
