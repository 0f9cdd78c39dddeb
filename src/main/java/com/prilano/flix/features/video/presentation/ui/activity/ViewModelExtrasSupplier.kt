/*
 * Supplies view-model creation extras for LiveChannelActivity: the result of extrasProducer when
 * it is set, otherwise the activity's default extras.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasSupplier(
    val activity: LiveChannelActivity
) : Function0<CreationExtras> {

    val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
