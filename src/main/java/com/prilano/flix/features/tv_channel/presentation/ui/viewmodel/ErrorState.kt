/*
 * Error variant of the TV channel UI state, carrying the message to show and printing as
 * Error(message=...).
 */
package com.prilano.flix.features.tv_channel.presentation.ui.viewmodel

data class ErrorState(
    val message: String
) : TvChannelUiState() {
    override fun toString(): String = "Error(message=$message)"
}
