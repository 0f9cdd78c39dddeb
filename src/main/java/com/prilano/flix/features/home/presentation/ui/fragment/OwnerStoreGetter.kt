/*
 * Reads the view-model store from the lazily resolved owner, forcing that lookup on the first call
 * if it has not yet run.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreGetter(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
