/*
 * Casts the fragment from its owner getter to ViewModelStoreOwner, throwing ClassCastException if
 * the object does not implement it.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class FragmentStoreOwnerCast(
    private val ownerProducer: FragmentOwnerGetter
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
