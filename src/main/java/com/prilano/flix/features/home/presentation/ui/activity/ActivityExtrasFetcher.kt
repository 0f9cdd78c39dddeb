/*
 * Yields the creation extras for building an activity-scoped view model, falling back to the
 * activity's default extras whenever the extras producer is null.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasFetcher(
    private val activity: TypeVideoActivity
) : Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
