/*
 * Holds the category screen's result in a mutable StateFlow that starts at LoadingState and is
 * exposed read-only as uiState. loadCategories launches a coroutine in viewModelScope that builds
 * a flow from FetchCategoriesFlow with the repository and the string "0". It runs that flow on the
 * IO dispatcher and collects it into a StateCollector built with 2 and this view model.
 */
package com.prilano.flix.features.category.presentation.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiResult
import app.result.LoadingState
import com.prilano.flix.features.category.data.remote.CategoryRepository
import com.prilano.flix.features.category.data.remote.FetchCategoriesFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class CategoryViewModel(
    private val repository: CategoryRepository
) : ViewModel() {

    val state: MutableStateFlow<ApiResult<*>?> = MutableStateFlow(
        LoadingState
    )

    val uiState: StateFlow<ApiResult<*>?> = state.asStateFlow()

    /**
     * Each call starts a new coroutine and keeps no Job, so earlier collections are not cancelled.
     */
    fun loadCategories() {
        viewModelScope.launch {
            flow(FetchCategoriesFlow(repository, "0"))
                    .flowOn(Dispatchers.IO)
                    .collect(androidx.datastore.core.StateCollector(2, this@CategoryViewModel))
        }
    }

}
