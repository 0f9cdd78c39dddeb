/*
 * Supplies view-model creation extras on demand, using the extras producer when one is set and
 * otherwise the activity's default creation extras.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.viewmodel.CreationExtras

class ActivityDefaultExtrasGetter(
    private val activity: TypeVideoActivity
) : Function0<CreationExtras> {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
