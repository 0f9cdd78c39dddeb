/*
 * Chooses the ViewModelProvider.Factory for a view model, and reads the lazy owner only when
 * asked.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelFactoryProducer(
    private val fragment: TvChannelFragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // An owner with HasDefaultViewModelProviderFactory supplies its default factory; any other
        // owner falls back to the fragment's default factory.
        return (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
