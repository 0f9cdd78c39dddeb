package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the owner supplied by [SheetOwnerProducer].
 */
class StoreOwnerProducer(ownerProducer: SheetOwnerProducer) : () -> ViewModelStoreOwner {
    /**
     * The cast in invoke throws if the produced owner is not a ViewModelStoreOwner.
     */
    private val ownerProducer: () -> Any = ownerProducer

    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke() as ViewModelStoreOwner
}
