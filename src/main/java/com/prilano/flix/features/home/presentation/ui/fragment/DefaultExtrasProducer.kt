/*
 * Supplies CreationExtras for a view model lookup. It returns the lazily resolved owner's default
 * extras when that owner has a default factory, and CreationExtras.Empty otherwise.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // The first read of ownerDelegate.value resolves the owner, so the owner is not looked up
        // at construction.
        return extrasProducer?.invoke()
            ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
                ?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
