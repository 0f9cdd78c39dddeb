package com.prilano.flix.features.home.presentation.viewmodel;

import androidx.lifecycle.f0_2;
import androidx.lifecycle.k0_2;

import kotlinx.coroutines.flow.B0_2;
import kotlinx.coroutines.flow.l0_2;

import com.prilano.flix.features.home.data.remote.HomeRemoteDataSource;
import x8.v_2;

/**
 * Holds the home item state flow, which starts idle until fetchItems is called.
 */
public final class HomeItemsViewModel extends k0_2 {
    public final HomeRemoteDataSource remoteDataSource;
    public final B0_2 mutableState;
    public final l0_2 state;

    public HomeItemsViewModel(HomeRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.mutableState = kotlinx.coroutines.flow.l_2.b(IdleHomeState.INSTANCE);
        // Observers get the read-only wrapper, so only this view model can change the state.
        this.state = new l0_2(this.mutableState);
    }

    /**
     * Each call sets loading and starts a new request; calls that overlap are not cancelled.
     */
    public final void fetchItems() {
        B0_2 mutableState = this.mutableState;
        // Switch to the loading state before the request starts
        mutableState.l(null, LoadingHomeState.INSTANCE);
        // The request runs in the view model's scope and ends when the view model is cleared; its
        // arguments are "0", "" and "ASC".
        v_2.q(f0_2.g(this), null, null, new FetchItemsTask(this, "0", "", "ASC", null), 3);
    }
}
