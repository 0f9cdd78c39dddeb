/*
 * Loads home items through HomeRemoteDataSource and publishes progress as a StateFlow of
 * HomeUiState. The state starts at IdleHomeState. fetchItems switches it to LoadingHomeState, then
 * launches FetchItemsTask in viewModelScope, which is cancelled when the ViewModel is cleared.
 */
package com.prilano.flix.features.home.presentation.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.prilano.flix.features.home.data.remote.HomeRemoteDataSource;

public final class HomeItemsViewModel extends ViewModel {
    public final HomeRemoteDataSource remoteDataSource;
    public final MutableStateFlow<HomeUiState> mutableState;
    public final StateFlow<HomeUiState> state;

    public HomeItemsViewModel(HomeRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.mutableState = StateFlowKt.MutableStateFlow(IdleHomeState.INSTANCE);
        // Read-only view of mutableState, so observers can collect it but cannot set it.
        this.state = FlowKt.asStateFlow(this.mutableState);
    }

    public final void fetchItems() {
        MutableStateFlow<HomeUiState> mutableState = this.mutableState;
        // Switch to the loading state before the request starts
        mutableState.setValue(LoadingHomeState.INSTANCE);
        // FetchItemsTask gets this ViewModel plus fixed arguments "0", "" and "ASC". Each call
        // launches a new task and cancels none, so repeated calls can run side by side.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchItemsTask(this, "0", "", "ASC", null));
    }
}
