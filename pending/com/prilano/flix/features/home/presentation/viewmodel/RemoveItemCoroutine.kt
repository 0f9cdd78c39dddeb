package com.prilano.flix.features.home.presentation.viewmodel

class RemoveItemCoroutine(
    private val refreshViewModel: RefreshViewModel,
    private val id: Int
) {
    suspend fun run() {
        // No refresh follows, unlike add and save.
        refreshViewModel.repository.snooze(id)
    }
}
