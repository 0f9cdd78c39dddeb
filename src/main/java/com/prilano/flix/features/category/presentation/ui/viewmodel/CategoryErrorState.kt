/*
 * Error case of CategoryUiState; its toString prints as Error(message=...).
 */
package com.prilano.flix.features.category.presentation.ui.viewmodel

data class CategoryErrorState(val message: String) : CategoryUiState() {
    override fun toString(): String = "Error(message=$message)"
}
