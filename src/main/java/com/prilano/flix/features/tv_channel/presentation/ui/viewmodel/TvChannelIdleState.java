/*
 * Subclass of TvChannelUiState with no state, shared through one INSTANCE.
 */
package com.prilano.flix.features.tv_channel.presentation.ui.viewmodel;

public final class TvChannelIdleState extends TvChannelUiState {
    public static final TvChannelIdleState INSTANCE=new TvChannelIdleState();
}
