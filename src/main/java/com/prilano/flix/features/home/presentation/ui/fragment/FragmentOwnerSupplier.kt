/*
 * Supplies the home fragment as an untyped owner reference.
 */
package com.prilano.flix.features.home.presentation.ui.fragment

class FragmentOwnerSupplier(
    private val fragment: HomeFragment
) : Function0<Any> {
    override fun invoke(): Any {
        return fragment
    }
}
