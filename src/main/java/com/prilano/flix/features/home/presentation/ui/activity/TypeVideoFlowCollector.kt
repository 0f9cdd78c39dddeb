package com.prilano.flix.features.home.presentation.ui.activity

import androidx.datastore.core.StateCollector
import kotlinx.coroutines.CoroutineScope

// Collects the category UI state for as long as the launching scope lives; never completes on its own.
class TypeVideoFlowCollector(
    private val activity: TypeVideoActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Each category state is drawn by StateCollector's code 4 (shimmer, empty, list or error).
        activity.categoryViewModel.uiState.collect(StateCollector(4, activity))
    }
}
