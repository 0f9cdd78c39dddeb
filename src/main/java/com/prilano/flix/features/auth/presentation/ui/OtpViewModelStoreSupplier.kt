/*
 * Function object that yields the activity's own ViewModelStore, where its view models are kept.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.ViewModelStore

internal class OtpViewModelStoreSupplier(
    private val activity: OtpActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
