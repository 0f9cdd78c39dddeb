/*
 * Success variant of the TV channel UI state, holding its results as an untyped list.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.viewmodel

data class SuccessState(val data: List<*>) : TvChannelUiState() {
    override fun toString(): String = "Success(data=$data)"
}
