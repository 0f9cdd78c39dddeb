/*
 * Produces the CreationExtras for building a view model against a lazily resolved store owner. It
 * tries the extras producer first, then the owner's default extras, and finally
 * CreationExtras.Empty, so invoke always returns a non-null value.
 */
package com.prilano.flix.features.profile.presentation.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<CreationExtras> {

    private val extrasProducer: Function0<CreationExtras>? = null

    override fun invoke(): CreationExtras {
        val producer: Function0<CreationExtras>? = this.extrasProducer
        if (producer != null) {
            val extras = producer.invoke() as CreationExtras?
            if (extras != null) {
                return extras
            }
        }
        // The safe cast gives null for an owner that does not implement
        // HasDefaultViewModelProviderFactory, and invoke then returns Empty.
        val owner: HasDefaultViewModelProviderFactory? =
            ownerDelegate.value as? HasDefaultViewModelProviderFactory
        if (owner != null) {
            return owner.defaultViewModelCreationExtras
        }
        return CreationExtras.Empty
    }
}
