package com.prilano.flix.features.home.presentation.viewmodel

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * RefreshViewModel.refresh's launch block: reloads the local playlist into its liveData.
 */
class RefreshTask(
    private val viewModel: RefreshViewModel,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A fresh LoadFavoritesCoroutine is built on each invocation, so every refresh reloads
        // from the start.
        LoadFavoritesCoroutine(viewModel).run()
    }
}
