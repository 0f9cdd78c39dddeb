/*
 * Reads the activity's view-model store on every invocation, placing requested view models in the
 * activity's store.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreGetter(
    private val activity: TypeVideoActivity
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
