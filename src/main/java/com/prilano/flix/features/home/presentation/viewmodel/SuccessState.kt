/*
 * A home UI state holding a result list, printed as Success(data=…).
 */
package com.prilano.flix.features.home.presentation.viewmodel

data class SuccessState(val data: List<Any?>) : HomeUiState() {
    override fun toString(): String = "Success(data=$data)"
}
