/*
 * Returns the activity's default view-model provider factory on each invocation, so a caller can
 * defer reading it until needed.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderGetter(
    private val activity: TypeVideoActivity
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
