/*
 * Returns StbOtpActivity's viewModelStore on each call, so the ViewModels held there are tied to
 * that activity's store.
 */
package com.prilano.flix.features.profile.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: StbOtpActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
