/*
 * Forwards to the given fragment producer and returns that fragment as the ViewModelStoreOwner.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Fragment) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer()
}
