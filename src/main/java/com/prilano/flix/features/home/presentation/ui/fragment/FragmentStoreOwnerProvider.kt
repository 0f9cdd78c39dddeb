/*
 * Converts the supplier's untyped fragment into a ViewModelStoreOwner by a hard cast, which throws
 * when the type does not match.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

class FragmentStoreOwnerProvider(
    private val ownerProducer: FragmentOwnerSupplier
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
