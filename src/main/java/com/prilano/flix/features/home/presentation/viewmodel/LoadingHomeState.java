/*
 * Single shared loading state; compare with INSTANCE by identity.
 */
package com.prilano.flix.features.home.presentation.viewmodel;

public final class LoadingHomeState extends HomeUiState {
    public static final LoadingHomeState INSTANCE = new LoadingHomeState();
}
