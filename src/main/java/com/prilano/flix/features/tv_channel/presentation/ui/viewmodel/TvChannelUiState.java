/*
 * Abstract base with no members, extended by TvChannelIdleState and TvChannelLoadingState.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.viewmodel;

public abstract class TvChannelUiState {
}
