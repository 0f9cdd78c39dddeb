/*
 * Stores a FragmentOwnerSupplier under the plain Function0 type and forwards each invoke to it,
 * returning the same fragment as owner.
 */
package com.prilano.flix.features.profile.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelOwnerCaster(ownerProducer: FragmentOwnerSupplier) : Function0<ViewModelStoreOwner> {

    private val ownerProducer: Function0<ViewModelStoreOwner> = ownerProducer

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
