/*
 * Returns the login activity's view-model store, so view models are kept for that activity.
 */
package com.prilano.flix.features.auth.presentation.ui

import androidx.lifecycle.ViewModelStore

class LoginViewModelStoreProducer(private val activity: LoginActivity) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
