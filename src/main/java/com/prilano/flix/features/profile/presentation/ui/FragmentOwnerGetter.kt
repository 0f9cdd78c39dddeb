/*
 * Returns the wrapped ProfileFragment as the ViewModelStoreOwner on every invoke, scoping view
 * models to that fragment.
 */
package com.prilano.flix.features.profile.presentation.ui

import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerGetter(private val fragment: ProfileFragment) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return fragment
    }
}
