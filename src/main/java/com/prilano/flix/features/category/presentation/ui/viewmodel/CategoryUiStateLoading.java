/*
 * Single shared Loading state, reached through the static instance field.
 */
package com.prilano.flix.features.category.presentation.ui.viewmodel;

public final class CategoryUiStateLoading extends CategoryUiState {
    public static final CategoryUiStateLoading instance = new CategoryUiStateLoading();
}
