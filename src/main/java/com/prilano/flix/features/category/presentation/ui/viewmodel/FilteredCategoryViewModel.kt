/*
 * Loads category items filtered by type and order, publishing CategoryUiState values through
 * state. That state starts as the loading singleton and is exposed read-only as uiState. Each
 * loadFilteredCategories call resets state, cancels the job held in loadJob and starts a new
 * collection. That collection builds a flow from FetchCategoryItemsFlow, runs it on the IO
 * dispatcher and collects it into a StateCollector built with 3 and this view model.
 */
package com.prilano.flix.features.category.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prilano.flix.features.category.data.remote.CategoryRemoteSource
import com.prilano.flix.features.category.data.remote.FetchCategoryItemsFlow
import query.CategoryQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class FilteredCategoryViewModel(
    private val repository: CategoryRemoteSource
) : ViewModel() {

    val state: MutableStateFlow<CategoryUiState?> = MutableStateFlow(
        CategoryUiStateLoading.instance
    )
    val uiState: StateFlow<CategoryUiState?> = state.asStateFlow()
    /**
     * Holds only the latest load; it stays null until the first call.
     */
    private var loadJob: Job? = null

    fun loadFilteredCategories(type: String, orderBy: String) {
        // Replaces the previous filter's result with the empty singleton before the new request
        // starts.
        state.value = CategoryUiStateEmpty.instance
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Each call cancels the previous collection, so an older filter's result never
            // lands after a newer one. The page is fixed at "0".
            flow(FetchCategoryItemsFlow(repository, CategoryQuery("0", type, orderBy)))
                .flowOn(Dispatchers.IO)
                .collect(androidx.datastore.core.StateCollector(3, this@FilteredCategoryViewModel))
        }
    }
}
