/*
 * Abstract base with no members; the home state objects extend it.
 */
package com.prilano.flix.features.home.presentation.viewmodel;

public abstract class HomeUiState {
}
