/*
 * Supplies the RadioActivity's default ViewModelProvider.Factory as a no-argument function value,
 * fetched from the activity on each call.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class RadioActivityFactoryProducer(
    private val activity: RadioActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
