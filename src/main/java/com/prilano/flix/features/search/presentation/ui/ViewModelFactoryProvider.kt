/*
 * Returns the activity's default view model factory each time it is invoked.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val activity: SearchActivity,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
