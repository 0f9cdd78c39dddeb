/*
 * Builds a Flow of type results from an ApiService, a channel DAO cache and an Android Context,
 * all fixed at construction. Each collection of the returned Flow runs a new TypesFetchCoroutine
 * for the given language. Nothing is fetched until a collector subscribes, and separate collectors
 * trigger separate fetches.
 */
package com.prilano.flix.features.home.data.remote;

import android.content.Context;

import app.database.ChannelDao_Impl;
import app.result.ApiResult;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;

import app.network.ApiService;

public final class HomeRemoteSource {
    public final ApiService service;
    public final ChannelDao_Impl cache;
    public final Context context;

    public HomeRemoteSource(ApiService service,
                            ChannelDao_Impl cache,
                            Context context) {
        this.service = service;
        this.cache = cache;
        this.context = context;
    }

    /**
     * Loading, the cached types, then (when online) the fetched types or an error.
     */
    public Flow<ApiResult<Object>> fetchTypes(String lang) {
        return FlowKt.flow((collector, continuation) ->
                new TypesFetchCoroutine(this, lang).collect((FlowCollector) collector, continuation));
    }
}
