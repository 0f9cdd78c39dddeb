/*
 * Abstract base, with no members, for the category screen's UI states.
 */
package com.prilano.flix.features.category.presentation.ui.viewmodel;

public abstract class CategoryUiState {
}
