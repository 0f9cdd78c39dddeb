/*
 * Returns the activity's view-model store on each call, so the view models it holds belong to that
 * activity.
 */
package com.prilano.flix.features.home.presentation.ui.activity

import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val activity: MainActivity
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
