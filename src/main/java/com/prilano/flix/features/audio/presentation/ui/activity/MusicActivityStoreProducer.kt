/*
 * Supplies the MusicActivity's ViewModelStore as a no-argument function value, fetched from the
 * activity on each call.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class MusicActivityStoreProducer(
    private val activity: MusicActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
