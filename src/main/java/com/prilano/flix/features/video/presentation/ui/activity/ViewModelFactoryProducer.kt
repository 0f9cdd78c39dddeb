/*
 * Returns VideoActivity's default view model factory each time it is invoked, for use by view
 * model lookups.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: VideoActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
