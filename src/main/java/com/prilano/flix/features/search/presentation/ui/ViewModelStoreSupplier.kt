/*
 * Supplies the activity's own ViewModelStore each time it is invoked.
 */
package com.prilano.flix.features.search.presentation.ui

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreSupplier(
    private val activity: SearchActivity,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
