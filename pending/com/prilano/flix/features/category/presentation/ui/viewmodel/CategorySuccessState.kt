package com.prilano.flix.features.category.presentation.ui.viewmodel

import app.database.TypeEntity

data class CategorySuccessState(
    val data:List<TypeEntity>
):CategoryUiState() {
    /**
     * Prints as Success(...) with the whole entity list.
     */
    override fun toString(): String = "Success(data=$data)"
}
