/*
 * Hands back the fragment it was built with on every invoke.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: CategoryVideoFragment) : () -> Fragment {
    override fun invoke() = fragment
}
