/*
 * Returns the activity's view-model store on each call, so view models obtained through it are
 * kept there.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreFetcher(
    private val activity: TypeVideoActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
