/*
 * Subclass of TvChannelUiState with no state, shared through one INSTANCE.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.viewmodel;

public final class TvChannelLoadingState extends TvChannelUiState {
    public static final TvChannelLoadingState INSTANCE=new TvChannelLoadingState();
}
