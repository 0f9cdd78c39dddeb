/*
 * Returns the view-model store owned by the given LiveChannelActivity whenever it is called.
 */
package com.prilano.flix.features.video.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(
    val activity: LiveChannelActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
