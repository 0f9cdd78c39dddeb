package com.prilano.flix.features.home.presentation.viewmodel

import app.database.PlaylistEntity
import app.model.NewItem

class SaveNewItemCoroutine(
    private val refreshViewModel: RefreshViewModel,
    private val item: NewItem
) {
    suspend fun run() {
        // Empty strings, true and 0L fill the fields that NewItem does not provide.
        val new = PlaylistEntity(
            item.key,
            item.yr,
            "",
            item.up,
            item.speed,
            "",
            "",
            true,
            0L
        )
        refreshViewModel.repository.save(new)
        refreshViewModel.refresh()
    }
}
