/*
 * Supplies the activity's default ViewModelProvider.Factory whenever it is called.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactorySupplier(
    private val activity: SearchActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
