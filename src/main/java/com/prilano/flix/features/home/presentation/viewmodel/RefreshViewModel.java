/*
 * Runs FeedRepository work in viewModelScope and keeps a LiveData of PlaylistEntity lists for
 * observers. refresh launches RefreshTask, and addPlaylistItem launches AddItemCoroutine with the
 * given item. Both tasks receive this ViewModel, so they can reach repository and liveData.
 */
package com.prilano.flix.features.home.presentation.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.database.PlaylistEntity;

import feed.FeedRepository;

import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RefreshViewModel extends ViewModel {
    public final FeedRepository repository;
    public final MutableLiveData<List<PlaylistEntity>> liveData;

    public RefreshViewModel(FeedRepository repository) {
        this.repository = repository;
        // Created without a value, so observers receive nothing until something sets one.
        this.liveData = new MutableLiveData<>();
    }

    public final void refresh() {
        // Each call starts an independent coroutine; nothing cancels an earlier refresh still
        // running.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshTask(this, null));
    }

    /** Saves a tapped playlist row again (insert or update), then reloads the list. */
    public final void addPlaylistItem(PlaylistEntity item) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AddItemCoroutine(this, item, null));
    }
}
