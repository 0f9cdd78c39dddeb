/*
 * Passes each emitted category UI state to the activity's handleState, in emission order.
 */
package com.prilano.flix.features.search.presentation.ui

internal class CategoryStateCoroutine(
    private val activity: SearchActivity,
) {

    suspend fun collect() {
        activity.categoryViewModel.uiState.collect {
            with(activity) { handleState(it) }
        }
    }
}
