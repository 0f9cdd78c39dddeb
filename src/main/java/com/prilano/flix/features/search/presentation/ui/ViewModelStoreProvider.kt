/*
 * Returns the activity's ViewModelStore, so view models share the activity's lifetime.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: SearchActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
