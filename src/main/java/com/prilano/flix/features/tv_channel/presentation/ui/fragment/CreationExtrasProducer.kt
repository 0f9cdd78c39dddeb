/*
 * Supplies the CreationExtras used when a view model is built, resolving the lazy owner only when
 * invoked.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras {
        // Uses the owner's default extras if the owner implements
        // HasDefaultViewModelProviderFactory, otherwise CreationExtras.Empty.
        return extrasProducer?.invoke()
            ?: (ownerProducer.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
