/*
 * Wraps a playlist entity in a suspend block that passes it to the repository's rate call and then
 * refreshes the view model, ignoring the scope argument.
 */
package com.prilano.flix.features.home.presentation.viewmodel

import app.database.PlaylistEntity

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class AddItemCoroutine(
    private val refreshViewModel: RefreshViewModel,
    private val item: PlaylistEntity,
    completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    // Runs as a launch block in the view model's scope.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        refreshViewModel.repository.rate(item)
        refreshViewModel.refresh()
    }
}
