/*
 * Supplies MusicActivity's view-model store on demand, reading it from the activity at each call.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: MusicActivity,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
