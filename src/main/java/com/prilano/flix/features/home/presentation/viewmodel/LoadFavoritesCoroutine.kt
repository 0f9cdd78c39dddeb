/*
 * Sets the view model's liveData to the repository's pickDistinct result; setValue requires the
 * main thread.
 */
package com.prilano.flix.features.home.presentation.viewmodel

class LoadFavoritesCoroutine(private val refreshViewModel: RefreshViewModel) {
    suspend fun run() {
        refreshViewModel.liveData.setValue(refreshViewModel.repository.pickDistinct())
    }
}
