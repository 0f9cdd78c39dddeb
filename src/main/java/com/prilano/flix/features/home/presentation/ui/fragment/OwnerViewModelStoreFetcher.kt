/*
 * Fetches the lazily resolved owner's view-model store; accessing ownerDelegate.value triggers the
 * owner lookup the first time it is needed.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreFetcher(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
