package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the creation extras of the lazily resolved owner, or the empty extras
 * when the owner provides none.
 */
class CreationExtrasProducer(owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * Always null, so invoke falls through to the owner.
     */
    private val extrasProducer: (() -> CreationExtras?)? = null
    private val owner: Lazy<ViewModelStoreOwner> = owner

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { return it }
        val value = owner.value
        // Owners without a default factory get the shared empty extras.
        val factoryOwner = value as? HasDefaultViewModelProviderFactory
        if (factoryOwner != null) {
            return factoryOwner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
