package com.prilano.flix.features.home.presentation.ui.fragment

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the owner of its view models.
 */
class SheetOwnerProducer(fragment: ItemDetailSheetFragment) : () -> Any {
    /**
     * Kept as a Fragment and returned unchanged as the owner.
     */
    private val fragment: Fragment = fragment

    /**
     * Each call returns the same fragment, scoping the view models to this sheet.
     */
    override fun invoke(): Any = fragment
}
