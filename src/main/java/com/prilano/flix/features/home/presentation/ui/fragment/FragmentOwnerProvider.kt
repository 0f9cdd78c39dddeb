/*
 * Returns the home fragment unchanged, typed as Any for casting.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

class FragmentOwnerProvider(
    private val fragment: HomeFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return fragment
    }
}
