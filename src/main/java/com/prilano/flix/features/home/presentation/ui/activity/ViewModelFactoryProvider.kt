/*
 * Hands a view-model lookup the activity's default view-model factory, read again on each invoke
 * call.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val activity: MainActivity
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
