/*
 * Supplies the view model factory for ItemDetailSheetFragment: the owner's own default factory
 * when it has one, otherwise the fragment's Hilt-backed default factory.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class SheetViewModelFactoryProvider(private val fragment: ItemDetailSheetFragment, private val ownerProducer: Lazy<ViewModelStoreOwner>) : Function0<ViewModelProvider.Factory> {
   override fun invoke(): ViewModelProvider.Factory {
      val owner = this.ownerProducer.value
      return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: this.fragment.defaultViewModelProviderFactory
   }
}
