/*
 * Picks the ViewModelProvider.Factory for a view model lookup. It uses the lazily resolved owner's
 * default factory when the owner provides one, and the fragment's own default factory otherwise.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultFactoryProducer(
    private val fragment: CategoryVideoFragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>

) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
