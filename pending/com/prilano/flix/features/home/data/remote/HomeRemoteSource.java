package com.prilano.flix.features.home.data.remote;

import android.content.Context;

import app.database.e_2;

import api.ApiService;

/**
 * Holds the API service, the local cache and the context that the home data calls depend on.
 */
public final class HomeRemoteSource {
    public final ApiService service;
    public final e_2 cache;
    public final Context context;

    public HomeRemoteSource(ApiService service,
                            e_2 cache,
                            Context context) {
        this.service = service;
        this.cache = cache;
        this.context = context;
    }
}
