package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.q0_2

/**
 * Returns the view model store of the lazily resolved owner.
 */
class ViewModelStoreProducer2(private val owner: Lazy<q0_2>) : () -> Any {
    /**
     * owner is resolved lazily, so the store is read only on first use.
     */
    override fun invoke(): Any = owner.value.e()
}
