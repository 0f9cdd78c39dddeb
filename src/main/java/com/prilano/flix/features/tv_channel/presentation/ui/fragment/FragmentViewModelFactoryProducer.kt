/*
 * Picks the ViewModelProvider.Factory for a view model request, and consults the lazily resolved
 * owner first.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelFactoryProducer(
    private val fragment: TvChannelFragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Takes the owner's default factory if the owner implements
        // HasDefaultViewModelProviderFactory, otherwise the fragment's own default factory.
        return (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
