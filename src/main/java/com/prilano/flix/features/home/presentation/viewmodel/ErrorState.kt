/*
 * A home UI state carrying an error message, printed as Error(message=…).
 */
package com.prilano.flix.features.home.presentation.viewmodel

data class ErrorState(val message: String) : HomeUiState() {
    override fun toString(): String = "Error(message=$message)"
}
