package com.prilano.flix.features.category.presentation.ui.fragment

// Feeds the category type results into the fragment's collector
suspend fun CategoryFragment.observeCategoryState() {
    // The call suspends while the flow is collected, so code after it waits until collection ends
    // or is cancelled.
    categoryTypesViewModel.value.uiState.collect(CategoryStateCollector(this, 0))
}
