/*
 * Returns VideoActivity's viewModelStore when invoked, so view models are scoped to that activity.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: VideoActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
