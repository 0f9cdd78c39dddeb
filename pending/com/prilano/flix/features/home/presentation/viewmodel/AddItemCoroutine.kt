package com.prilano.flix.features.home.presentation.viewmodel

import app.database.PlaylistEntity

class AddItemCoroutine(
    private val refreshViewModel: RefreshViewModel,
    private val item: PlaylistEntity
) {
    /**
     * Refreshes only after the rate call returns, so the list shows the change.
     */
    suspend fun run() {
        refreshViewModel.repository.rate(item)
        refreshViewModel.refresh()
    }
}
