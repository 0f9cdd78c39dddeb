/*
 * Returns the activity's default view-model factory each time it is called, as a no-argument
 * function.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class ViewModelFactorySupplier(
    val activity: LiveChannelActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
