/*
 * Supplies creation extras when a view model is created: the extrasProducer field is always null,
 * so invoke returns the activity's default creation extras.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val activity: MainActivity
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return this.extrasProducer
            ?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }

    private val extrasProducer: (() -> CreationExtras)? = null

}
