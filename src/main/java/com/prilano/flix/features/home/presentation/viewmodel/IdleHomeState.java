/*
 * Single shared idle state; compare with INSTANCE by identity.
 */
package com.prilano.flix.features.home.presentation.viewmodel;

public final class IdleHomeState extends HomeUiState {
    public static final IdleHomeState INSTANCE = new IdleHomeState();
}
