/*
 * Reads the ViewModelStore from the lazily held owner; invoking it resolves the owner if it is not
 * yet created.
 */
package com.prilano.flix.features.profile.presentation.ui

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreSupplier(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
