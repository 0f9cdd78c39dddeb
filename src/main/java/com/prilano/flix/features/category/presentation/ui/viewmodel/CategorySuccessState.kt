/*
 * Success case of CategoryUiState holding the fetched VideoCategory list, printed as
 * Success(data=...).
 */
package com.prilano.flix.features.category.presentation.ui.viewmodel

import app.video.model.VideoCategory

data class CategorySuccessState(
    val data:List<VideoCategory>
):CategoryUiState() {
    override fun toString(): String = "Success(data=$data)"
}
