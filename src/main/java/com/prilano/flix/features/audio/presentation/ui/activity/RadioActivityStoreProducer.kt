/*
 * Supplies the RadioActivity's ViewModelStore as a no-argument function value, fetched from the
 * activity on each call.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class RadioActivityStoreProducer(
    private val activity: RadioActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
