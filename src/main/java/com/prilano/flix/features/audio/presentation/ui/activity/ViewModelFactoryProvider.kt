/*
 * Supplies MusicActivity's default view-model factory, reading it again on each call rather than
 * at construction.
 */
package com.prilano.flix.features.audio.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: MusicActivity,
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
