package com.prilano.flix.features.home.presentation.viewmodel;

import androidx.lifecycle.N_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.k0_2;

import f0.v_2;

/**
 * Runs a refresh in the view model's scope; the result is delivered through liveData.
 */
public final class RefreshViewModel extends k0_2 {
    public final v_2 repository;
    public final N_2 liveData;

    public RefreshViewModel(v_2 repository) {
        this.repository = repository;
        this.liveData = new N_2();
    }

    public final void refresh() {
        x8.v_2.q(f0_2.g(this), null, null, new RefreshTask(this, null), 3);
    }
}
