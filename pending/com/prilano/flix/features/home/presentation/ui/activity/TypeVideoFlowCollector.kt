package com.prilano.flix.features.home.presentation.ui.activity

import com.prilano.flix.features.category.presentation.ui.viewmodel.FilteredCategoryViewModel
import kotlinx.coroutines.CoroutineScope

// Collects the category UI state for as long as the launching scope lives; never completes on its own.
class TypeVideoFlowCollector(
    private val activity: TypeVideoActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Re-selects a category every time the state reports the default index, so the screen
        // never stays on the default index once a category is known.
        activity.categoryViewModel.uiState.collect { state ->
            if (state.currenySelectedIndex == TypeVideoActivity.DEFAULT_INDEX) {
                // Prefers the category picked on the activity; falls back to the activity's base
                // category when that is null.
                activity.selectedCategory?.let {
                    (activity.categoryViewModel as FilteredCategoryViewModel).selectCategory(
                        activity,
                        it,
                        true
                    )
                } ?: run {
                    (activity.categoryViewModel as FilteredCategoryViewModel).selectCategory(
                        activity,
                        activity.category,
                        true
                    )
                }
            }
        }
    }
}
