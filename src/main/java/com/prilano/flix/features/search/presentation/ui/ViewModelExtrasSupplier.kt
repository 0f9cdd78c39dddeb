/*
 * Returns creation extras from extrasProducer if present, else the activity's defaults, which is
 * what happens here since it is null.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasSupplier(
    private val activity: SearchActivity,
) : () -> CreationExtras {
    private val extrasProducer: (() -> CreationExtras)? = null

    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
