package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.o_2
import androidx.lifecycle.q0_2

/**
 * Returns the creation extras of the lazily resolved owner, or the empty extras
 * when the owner provides none.
 */
class CreationExtrasProducer(owner: Lazy<q0_2>) : () -> k0.b_2 {
    /**
     * Always null, so invoke falls through to the owner.
     */
    private val extrasProducer: (() -> k0.b_2?)? = null
    private val owner: Lazy<q0_2> = owner

    override fun invoke(): k0.b_2 {
        extrasProducer?.invoke()?.let { return it }
        val value = owner.value
        // Owners that are not o_2 get the shared empty extras k0.a_2.b.
        val factoryOwner = value as? o_2
        if (factoryOwner != null) {
            return factoryOwner.c()
        }
        return k0.a_2.b
    }
}
