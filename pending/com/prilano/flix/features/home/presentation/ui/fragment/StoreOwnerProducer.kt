package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.q0_2

/**
 * Returns the owner supplied by [FragmentOwnerProducer2].
 */
class StoreOwnerProducer(ownerProducer: FragmentOwnerProducer2) : () -> q0_2 {
    /**
     * The cast in invoke throws if the produced owner is not a q0_2.
     */
    private val ownerProducer: () -> Any = ownerProducer

    override fun invoke(): q0_2 = ownerProducer.invoke() as q0_2
}
