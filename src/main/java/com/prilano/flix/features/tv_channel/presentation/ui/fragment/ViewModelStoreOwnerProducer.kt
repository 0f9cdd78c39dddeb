/*
 * Adapts a FragmentOwnerProducer into a ViewModelStoreOwner producer, so the fragment itself owns
 * the view models.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(
    private val ownerProducer: FragmentOwnerProducer
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
