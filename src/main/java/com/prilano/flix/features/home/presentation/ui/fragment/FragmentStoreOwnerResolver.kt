/*
 * Turns the provider's fragment into a ViewModelStoreOwner; a failed cast raises
 * ClassCastException rather than returning null.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class FragmentStoreOwnerResolver(
    private val ownerProducer: FragmentOwnerProvider
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
