/*
 * Supplies view model creation extras, using extrasProducer when it is set and the activity's
 * defaults otherwise. extrasProducer is null here, so the defaults are returned.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasProvider(
    private val activity: SearchActivity,
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
