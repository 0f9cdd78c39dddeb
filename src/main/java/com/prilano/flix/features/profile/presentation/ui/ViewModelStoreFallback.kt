/*
 * Chooses the ViewModelProvider.Factory for a view model: the lazy owner's default factory when
 * the owner implements HasDefaultViewModelProviderFactory, otherwise the fragment's own default
 * factory. Reading ownerDelegate.value resolves the lazy owner on the first invoke.
 */
package com.prilano.flix.features.profile.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreFallback(
    private val fragment: ProfileFragment,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerDelegate.value as? HasDefaultViewModelProviderFactory
        if (owner != null) {
            val factory = owner.defaultViewModelProviderFactory
            if (factory != null) {
                return factory
            }
        }
        return fragment.defaultViewModelProviderFactory
    }
}
