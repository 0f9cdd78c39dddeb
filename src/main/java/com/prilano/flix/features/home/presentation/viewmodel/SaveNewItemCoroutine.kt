/*
 * Converts a NewItem into a PlaylistEntity, saves it through the view model's repository and
 * refreshes, so the list reloads after the insert.
 */
package com.prilano.flix.features.home.presentation.viewmodel

import app.database.PlaylistEntity
import banner.NewItem

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SaveNewItemCoroutine(
    private val refreshViewModel: RefreshViewModel,
    private val item: NewItem,
    completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    // Runs as a launch block in the view model's scope.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Id, name, image and type come from the item; the other string fields are empty, the flag
        // is true and the long is 0.
        val new = PlaylistEntity(
            item.id,
            item.name,
            "",
            item.image,
            item.type,
            "",
            "",
            true,
            0L
        )
        refreshViewModel.repository.save(new)
        refreshViewModel.refresh()
    }
}
