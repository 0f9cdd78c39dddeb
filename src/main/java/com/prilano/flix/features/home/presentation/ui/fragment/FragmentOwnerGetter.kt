/*
 * Returns the home fragment itself as an untyped owner for casting.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

class FragmentOwnerGetter(
    private val fragment: HomeFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return fragment
    }
}
