/*
 * Hands the activity's default view-model factory to any caller, reading the property again on
 * every invocation instead of caching it.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter(
    private val activity: TypeVideoActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
