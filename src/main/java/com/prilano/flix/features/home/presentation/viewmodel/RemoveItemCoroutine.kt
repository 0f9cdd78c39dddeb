package com.prilano.flix.features.home.presentation.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RemoveItemCoroutine(
    private val refreshViewModel: RefreshViewModel,
    private val id: Int,
    completion: Continuation<Unit>? = null
) : suspend (CoroutineScope) -> Unit {
    // Runs as a launch block in the view model's scope.
    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        // Refreshes after the removal, as add and save do.
        refreshViewModel.repository.snooze(id)
        refreshViewModel.refresh()
    }
}
