package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Returns the view model store of the lazily resolved owner.
 */
class LazyOwnerStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> Any {
    /**
     * owner is resolved lazily, so the store is read only on first use.
     */
    override fun invoke(): Any = owner.value.viewModelStore
}
