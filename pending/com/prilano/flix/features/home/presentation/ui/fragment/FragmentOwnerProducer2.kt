package com.prilano.flix.features.home.presentation.ui.fragment

import f0.z_2

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class FragmentOwnerProducer2(fragment: ItemDetailSheetFragment) : () -> Any {
    /**
     * Kept under the z_2 type and returned unchanged as the owner.
     */
    private val fragment: z_2 = fragment

    override fun invoke(): Any = fragment
}
