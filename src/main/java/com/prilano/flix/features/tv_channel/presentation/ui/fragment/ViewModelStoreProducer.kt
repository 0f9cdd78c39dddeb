/*
 * Returns the ViewModelStore of the lazily resolved owner, so view models are kept for as long as
 * that owner keeps its store.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer.value.viewModelStore
    }
}
