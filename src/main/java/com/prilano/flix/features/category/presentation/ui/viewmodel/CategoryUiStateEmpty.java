/*
 * Single shared Empty state, reached through the static instance field.
 */
package com.prilano.flix.features.category.presentation.ui.viewmodel;

public final class CategoryUiStateEmpty extends CategoryUiState {
    public static final CategoryUiStateEmpty instance = new CategoryUiStateEmpty();
}
